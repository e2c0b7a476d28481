/*
 * Takes a clips repository in its constructor and declares no members.
 */
package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

internal class ClipHistoryUseCase(
    clipsRepository: ClipsRepository
)
