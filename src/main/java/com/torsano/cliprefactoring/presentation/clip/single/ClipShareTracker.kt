/*
 * Carries out the follow-up to a successful share of the current clip, reading everything from the
 * shared ClipViewModel. track logs a SHARE_BUTTON_TAPPED user activity and builds a
 * ShareSuccessModel, which it hands to the sharing manager. It then raises the clip's share count,
 * stores the model in the in-memory clip cache, and last updates the UI state through the counter
 * reducer. Because track is a suspend function, it must be called from a coroutine.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.domain.providers.ShareSuccessModel
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.common.orZero
import com.torsano.ui.search.SearchFilterSerializer

/**
 * Tracks share success: logs user activity with SHARE_BUTTON_TAPPED event,
 * updates the share count and last share in the clip cache, and updates the UI state.
 */
class ClipShareTracker(val state: ClipViewModel) {

    /**
     * Unlike the completed-loop event, this share event sets no completion type or opened reason.
     * Its other fields are built the same way from the clip, the clip key and the search input.
     */
    suspend fun track() {
        val clip = state.clip
        val currentPosition = clip.currentPosition
        val collection = state.clipKey.collection
        val searchInput = state.searchInput
        val clipFeedType = state.clipKey.type
        val feedIndex = state.feedIndex
        val captionEnabled = state.clip.captionEnabled
        val isAudioOn = state.isAudioAllowed()
        val analyticsParams = state.analyticsParams
        (state.clipAnalyticsManager as ClipAnalyticsTracker).logUserActivity(
            StorytellerUserActivity(
                eventType = StorytellerUserActivity.EventType.SHARE_BUTTON_TAPPED,
                isAudioOn = isAudioOn,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = currentPosition,
                clipActionType = clip.primaryAction?.type?.analyticsValue,
                clipHasAction = clip.primaryAction != null,
                clipActionUrl = clip.primaryAction?.url?.let { ClipAnalyticsTracker.resolveActionUrl(it, clip) },
                clipActionText = clip.primaryAction?.text,
                clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
                clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
                clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
                clipSecondaryActionTypes = clip.secondaryActions.map { it.type.analyticsValue },
                clipFeedType = clipFeedType.analyticName,
                clipFeedIndex = feedIndex,
                captionsEnabled = captionEnabled,
                duration = clip.duration?.toLong(),
                clipActionId = clip.primaryAction?.id,
                searchQuery = searchInput?.searchQuery,
                searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                isLive = clip.isLive,
                categories = clip.navigableCategories,
                collection = collection,
                categoryDetails = clip.categories,
                metadata = clip.metadata,
                eyebrow = clip.eyebrow,
                analyticsParams = analyticsParams,
            )
        )

        // The model captures the clip, key, feed index, search input, audio flag and analytics
        // params as they are at this point. isAudioAllowed() is called again here rather than
        // reusing isAudioOn.
        val shareSuccessModel =
            ShareSuccessModel(
                clipModel = state.clip,
                clipKey = state.clipKey,
                feedIndex = state.feedIndex,
                searchInput = state.searchInput,
                withAudio = state.isAudioAllowed(),
                analyticsParams = state.analyticsParams,
            )

        // Track share success analytics and update local cache
        state.clipSharingManager.trackShareSuccess(shareSuccessModel)
        // The repository's data source is cast to ClipMemoryDataSource and its cache to ClipCache.
        // countCache and shareCache below both come from this same expression.
        val clipRepository = state.clipAddSharedUseCase.clipRepository
        val clipId = shareSuccessModel.clipModel.id
        val countCache = (clipRepository.clipDataSource as ClipMemoryDataSource).clipCache as ClipCache
        // A clip with no entry yet counts as 0, so its first share stores 1, and a clip already at
        // 4 becomes 5.
        countCache.shareCounts[clipId] = countCache.shareCounts[clipId].orZero() + 1
        val shareCache = (clipRepository.clipDataSource as ClipMemoryDataSource).clipCache as ClipCache
        // Each share overwrites this field, so the cache keeps only the most recent share success
        // model.
        shareCache.shareSuccessModel = shareSuccessModel

        // Increment UI count
        updateUiState(state.uiState) { CounterIncrementReducer.reduce(it) }
    }
}
