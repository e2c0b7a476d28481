package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

/**
 * The clips port through which a clips list sets the search its feed is loaded from.
 */
class SetSearchQueryUseCase(
    val clipsRepository: ClipsRepository
)
