/*
 * Toggles a clip's liked state. It flips the stored flag, saves or removes the like through the
 * view model's use cases, and reports a liked or unliked event for the clip on the current pager
 * page. It then publishes the new state.
 */
package com.torsano.ui.tv.utils

import com.torsano.Storyteller
import com.torsano.domain.entities.DisabledFeatureChecks
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import kotlinx.coroutines.flow.update

internal class LikeToggleAction(private val receiver: ClipLikeViewModel) :
    () -> Unit {
    override fun invoke() {
        // The new value is derived from the state read here, so each call flips it once.
        val currentLiked = receiver.mutableLikedState.value.isLiked
        val newLiked = !currentLiked

        // When likes are disabled, nothing is stored or reported, but the state below still flips.
        if (!DisabledFeatureChecks.areClipLikesDisabled(Storyteller)) {
            if (newLiked) {
                // Liking stores the clip id as a one-element set.
                receiver.clipAddLikedUseCase.markViewed(setOf(receiver.clipId))
                // The event uses the clip on the pager's current page, not receiver.clipId. No
                // event is sent when the feed is unset or the page has no clip.
                receiver.analytics.findCurrentClip()?.let { (pageIndex, clip) ->
                    (receiver.analytics.clipAnalyticsManager as ClipAnalyticsTracker).trackClipLiked(
                        clip = clip,
                        clipPosition = pageIndex + 1,
                        collection = receiver.analytics.collection,
                        secondaryCollection = null,
                        clipFeedTypeId = receiver.analytics.clipKey.type,
                        totalClipCount = receiver.analytics.getPageCount(),
                        isInitialConfiguration = false,
                        isScrollModeTriggered = false,
                        clipFeedParams = receiver.analytics.eventParams,
                    )
                }
            } else {
                // Unliking removes the stored entry for this clip id.
                receiver.clipRemoveLikedUseCase.unmarkViewed(receiver.clipId)
                receiver.analytics.findCurrentClip()?.let { (pageIndex, clip) ->
                    (receiver.analytics.clipAnalyticsManager as ClipAnalyticsTracker).trackClipUnliked(
                        clip = clip,
                        clipPosition = pageIndex + 1,
                        collection = receiver.analytics.collection,
                        secondaryCollection = null,
                        clipFeedTypeId = receiver.analytics.clipKey.type,
                        totalClipCount = receiver.analytics.getPageCount(),
                        isInitialConfiguration = false,
                        isScrollModeTriggered = false,
                        clipFeedParams = receiver.analytics.eventParams,
                    )
                }
            }
        }

        // Runs whether or not likes are disabled, so the UI always shows the toggled value.
        receiver.mutableLikedState.update { ClipLikeState(newLiked) }
    }

}
