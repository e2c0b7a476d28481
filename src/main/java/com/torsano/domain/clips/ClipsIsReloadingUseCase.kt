package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

/**
 * The clips port a clips list watches while its feed is reloading.
 */
class ClipsIsReloadingUseCase(
    val clipsRepository: ClipsRepository
)
