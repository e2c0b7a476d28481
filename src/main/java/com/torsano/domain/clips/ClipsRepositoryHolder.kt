/*
 * Public class that only holds a ClipsRepository as a read-only property.
 */
package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

class ClipsRepositoryHolder(
    val clipsRepository: ClipsRepository
)
