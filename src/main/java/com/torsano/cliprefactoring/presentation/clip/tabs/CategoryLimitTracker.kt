/*
 * Chooses between two follow analytics events for the clip currently held in ClipTabsViewModel
 * state, reading every input from the view model at call time. It builds a ClipDisplayState from
 * the view model's follow-status and feed models. It then looks up both the per-type follow status
 * and the per-type limit for that clip's followable category. The status check runs first, so a
 * type that can still follow more is reported as a tap even when a limit is also configured for
 * it.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.model.ClipDisplayState
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.domain.usecases.analytics.trackFollowableCategoryLimitShown

/**
 * Fires follow analytics for the current clip's followable category: a
 * follow-button tap when more categories of that type can still be followed,
 * otherwise the limit-shown event when a limit is configured for the type.
 */
internal class CategoryLimitTracker(
    private val vm: ClipTabsViewModel,
) : (ClipModel) -> Unit {

    override fun invoke(clip: ClipModel) {
        // A missing current clip or a clip with no followable category ends the call with nothing
        // tracked.
        val currentClip = vm.state.value.currentClip ?: return
        val category = currentClip.followableCategory ?: return
        // Built fresh on each call, so both lookups reflect the latest follow status and feed
        // model in state.
        val displayState = ClipDisplayState.create(
            followStatus = vm.state.value.followCategoryStatusModel,
            clipFeedModel = vm.state.value.clipFeedModel,
        )
        val categoryStatus = displayState.getSpecificCategoryStatus(category.type)
        val limit = displayState.getFollowableCategoryLimit(category.type)
        // Comparing with true sends a missing status for the type to the limit branch; if the
        // limit is also null, no event fires, so a type with no status entry and no configured
        // limit tracks nothing.
        if (categoryStatus?.canFollowMoreCategories == true) {
            (vm.analyticsManager as ClipAnalyticsTracker).trackFollowButtonTapped(
                category = category,
                currentClip = currentClip,
                currentPosition = currentClip.currentPosition,
                collection = vm.clipKey.collection,
                source = "Category Screen",
                feedType = vm.state.value.currentTabType,
                feedTotal = vm.getFeedTotal(),
                searchInput = vm.searchInput,
                captionEnabled = currentClip.captionEnabled,
                isAudioEnabled = vm.isAudioAllowed(),
                analyticsParams = vm.analyticsParams,
            )
        } else if (limit != null) {
            // Here isAudioEnabled reads vm.isAudioAllowed(), as in the tap branch.
            // Both branches report the source "Category Screen".
            vm.analyticsManager.trackFollowableCategoryLimitShown(
                currentClip = currentClip,
                currentPosition = currentClip.currentPosition,
                collection = vm.clipKey.collection,
                searchInput = vm.searchInput,
                feedType = vm.state.value.currentTabType,
                feedTotal = vm.getFeedTotal(),
                captionEnabled = currentClip.captionEnabled,
                isAudioEnabled = vm.isAudioAllowed(),
                actionUrl = limit.dialogAction?.url,
                actionType = limit.dialogAction?.type,
                actionText = limit.dialogCopy,
                source = "Category Screen",
                analyticsParams = vm.analyticsParams,
            )
        }
    }
}
