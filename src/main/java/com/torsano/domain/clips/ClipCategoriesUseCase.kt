/*
 * Keeps a clips repository as a public property and declares no methods.
 */
package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

internal class ClipCategoriesUseCase(
    val clipsRepository: ClipsRepository
)
