package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

/**
 * The clips port whose feed a clips list shows in its sorted order.
 */
class SortedClipFeedUseCase(
    val clipsRepository: ClipsRepository
)
