package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

/**
 * The clips port in which a clips list looks up a clip of its feed by id.
 */
class GetClipByIdUseCase(
    val clipsRepository: ClipsRepository
)
