package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

/**
 * The clips port through which a clips list sets the collection its feed is loaded from.
 */
class SetCollectionUseCase(
    val clipsRepository: ClipsRepository
)
