/*
 * Sends a category analytics event for the clip shown now, used as a plain clip callback. It reads
 * the clip from the view model's state and fires only when that clip has a followable category.
 * The other fields come from the view model at call time: the tab type, the feed total from the
 * cache, the search input, the mute flag derived from isAudioAllowed and the custom params.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker

internal class CategoryAnalyticsLambda(
    private val viewModel: ClipTabsViewModel,
) : (ClipModel) -> Unit {

    override fun invoke(clip: ClipModel) {
        val currentClip = viewModel.state.value.currentClip
        if (currentClip != null && currentClip.followableCategory != null) {
            (viewModel.clipAnalyticsManager as ClipAnalyticsTracker).trackCategoryEvent(
                followableCategory = currentClip.followableCategory,
                clip = currentClip,
                clipIndex = currentClip.currentPosition,
                collectionId = viewModel.clipKey.collection,
                pageName = "Category Screen",
                tabType = viewModel.state.value.currentTabType,
                total = viewModel.getFeedTotal(),
                input = viewModel.searchInput,
                isCaptionAvailable = currentClip.captionEnabled,
                isMuted = !viewModel.isAudioAllowed(),
                customParams = viewModel.analyticsParams,
            )
        }
    }
}
