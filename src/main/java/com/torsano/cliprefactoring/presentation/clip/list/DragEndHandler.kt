package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/**
 * Once the pager has moved to [clip], schedules the bottom banner of that clip and of the next
 * playable one. [activeIndex] is the clip's index among [playableClips] (ads left out).
 */
internal class DragEndHandler(
    private val viewModel: ClipListViewModel,
    private val clip: ClipModel,
    private val previousClip: ClipModel?,
    private val feed: ClipFeedModel,
    private val activeIndex: Int,
    private val playableClips: List<ClipModel>,
) {
    suspend fun executeBatch() {
        @Suppress("UNCHECKED_CAST")
        viewModel.bottomBannerAdService.scheduleBottomBanner(
            currentClip = clip,
            nextClip = playableClips.getOrNull(activeIndex + 1),
            collectionId = viewModel.clipKey.collection,
            enabled = feed.showBottomBannerAd,
            playerSessionId = viewModel.sessionId,
            clipFeedType = viewModel.clipKey.type,
            currentClipIndex = activeIndex,
            collectionCount = playableClips.size,
            searchInput = viewModel.searchInput,
            analyticsContext = viewModel.clipAnalyticsHolder.rootAnalytics?.filterValues { it != null } as Map<String, Any>?,
        )
    }
}
