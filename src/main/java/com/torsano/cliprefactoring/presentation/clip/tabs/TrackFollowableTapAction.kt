/*
 * Sends one FOLLOWABLE_CATEGORY_TAPPED user-activity event for the clip currently held in the view
 * model. Each call reads the clip and its feed context from ClipTabsViewModel at that moment. It
 * flattens the clip's category, search, caption, audio and action data into a
 * StorytellerUserActivity and hands it to the analytics tracker. Nothing is stored between calls,
 * so invoking it twice tracks the event twice.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.FollowableEntryMode
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.search.SearchFilterSerializer

/**
 * Holds only the view model; every value in the event is read from it when invoked.
 */
internal class TrackFollowableTapAction(private val vm: ClipTabsViewModel) {

    operator fun invoke() {
        // No current clip, no followable category, or a NoOp entry mode each return before
        // anything is tracked.
        val currentClip = vm.state.value.currentClip ?: return
        val category = currentClip.followableCategory ?: return
        if (currentClip.followableEntryMode == FollowableEntryMode.NoOp) return
        val position = currentClip.currentPosition
        val collection = vm.clipKey.collection
        val clipFeedType = vm.state.value.currentTabType
        val feedTotal = vm.getFeedTotal()
        // When searchInput is null, the search query, sort order and serialized filter are all
        // sent as null.
        val searchInput = vm.searchInput
        val isCaptionEnabled = currentClip.captionEnabled
        // Audio comes from the view model's permission check, while captions at the line above
        // come from the clip itself.
        val isAudioEnabled = vm.isAudioAllowed()
        // A null primary action gives primaryActionPresent false and null type, url, text and id.
        // Secondary actions become three parallel lists of equal length, with a null text or url
        // written as an empty string so that positions still line up.
        val primaryAction = currentClip.primaryAction
        (vm.analyticsManager as ClipAnalyticsTracker).track(
            StorytellerUserActivity(
                type = StorytellerUserActivity.EventType.FOLLOWABLE_CATEGORY_TAPPED,
                followableCategoryId = category.externalId,
                followableCategoryName = category.name,
                followableCategoryType = category.type,
                clipId = currentClip.id,
                clipTitle = currentClip.title,
                clipPosition = position,
                collection = collection,
                feedType = clipFeedType.analyticName,
                feedTotal = feedTotal,
                searchQuery = searchInput?.searchQuery,
                searchSortOrder = searchInput?.filterSettings?.sortOrder?.serializedValue,
                searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                isLive = currentClip.isLive,
                navigableCategories = currentClip.navigableCategories,
                isCaptionEnabled = isCaptionEnabled,
                isAudioEnabled = isAudioEnabled,
                eyebrow = currentClip.eyebrow,
                metadataAttributes = currentClip.metadata,
                analyticsParams = vm.analyticsParams,
                primaryActionType = primaryAction?.type?.value,
                primaryActionPresent = primaryAction != null,
                primaryActionUrl = primaryAction?.url?.let { ClipAnalyticsTracker.valueIfNotShare(it, currentClip) },
                primaryActionText = primaryAction?.text,
                primaryActionId = primaryAction?.id,
                hasSecondaryActions = currentClip.secondaryActions.isNotEmpty(),
                secondaryTexts = currentClip.secondaryActions.map { it.text ?: "" },
                secondaryUrls = currentClip.secondaryActions.map { it.url ?: "" },
                secondaryTypes = currentClip.secondaryActions.map { it.type.value },
                categories = currentClip.categories,
            )
        )
    }
}
