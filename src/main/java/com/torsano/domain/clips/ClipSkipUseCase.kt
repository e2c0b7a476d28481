package com.torsano.domain.clips

import com.torsano.cache.clips.ClipsCache
import com.torsano.data.clips.ports.ClipsInMemoryDataSource

/**
 * Selects the first non-ad clip whose ID differs from the given one, falling back to the given ID.
 */
internal class ClipSkipUseCase(
    private val clipsInMemoryDataSource: ClipsInMemoryDataSource,
    private val selectClipUseCase: ClipDeleteUseCase
) {

    /**
     * Ads are skipped. With no other clip it falls back to clipId, and returns without selecting
     * when clipId is null.
     */
    operator fun invoke(clipId: String?) {
        val clips = (clipsInMemoryDataSource as ClipsCache).overrideClips.value.filterNot { it.isAd }
        val targetClipId = clips.firstOrNull { it.id != clipId }?.id ?: clipId ?: return
        selectClipUseCase.deleteClip(targetClipId)
    }
}
