/*
 * Turns a tap on a clip's action button into the handler call plus an analytics event. The action
 * is always passed to the click handler first. The clip is then looked up in the view model's
 * current feed by the action's clip id. Ad clips are reported through the ad event tracker, and
 * other clips through the clip analytics manager as a primary action. If no feed is loaded or no
 * clip matches, only the handler runs.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.tabs.ClickActionHandler
import com.torsano.domain.entities.Action
import com.torsano.domain.usecases.analytics.AdEventTracker

internal class ActionClickLambda(
    private val actionHandler: ClickActionHandler,
    private val viewModel: ClipListViewModel
) : (Action) -> Unit {
    /**
     * Handling comes before tracking, so the tap still takes effect when the clip cannot be found
     * for analytics.
     */
    override fun invoke(action: Action) {
        actionHandler(action)
        val clipFeed = viewModel.state.value.clipFeed
        if (clipFeed != null) {
            // The first clip whose id equals the action's clip id is used, so a duplicate id
            // further down the feed is never reported.
            val clipModel = clipFeed.clips.firstOrNull { it.id == action.clipId }
            if (clipModel != null) {
                // Ad clips take a separate tracking path that gets the ad metadata, and muting is
                // reported as the inverse of whether audio should play.
                if (clipModel.isAd) {
                    // isSkippable is true only when the ad has a primary action. The action text and
                    // url are null otherwise.
                    (viewModel.adsAnalyticsManager as AdEventTracker).trackAdActionTapped(
                        sessionId = viewModel.sessionId,
                        advertiserName = clipModel.title,
                        adId = clipModel.adId,
                        isSkippable = clipModel.primaryAction != null,
                        ownerId = clipModel.primaryAction?.text,
                        placementId = clipModel.primaryAction?.url,
                        clipId = clipModel.lastViewedNonAdClipId,
                        adUnitId = clipModel.standardAdMetaData?.responseInfo?.adUnitId,
                        searchInput = viewModel.searchInput,
                        adFormat = clipModel.standardAdMetaData?.adFormat,
                        googleAdResponseId = clipModel.standardAdMetaData?.googleAdResponseId,
                        pageType = clipModel.pageType,
                        clipFeedType = viewModel.clipKey.type,
                        clipFeedPosition = clipModel.currentPosition,
                        clipCategories = clipModel.categories,
                        clipCategoryPosition = clipFeed.total,
                        isMuted = !viewModel.shouldPlayAudio(),
                        adIndex = clipModel.adIndex,
                        clipProperties = viewModel.clipAnalyticsHolder.customAttributes,
                        collection = viewModel.clipKey.collection,
                    )
                } else {
                    // The literal "primary" with a null index marks this as the main button; the
                    // secondary-action handler sends "secondary" with a one-based index instead.
                    viewModel.clipAnalyticsManager.trackActionButtonTapped(
                        clipModel,
                        clipModel.currentPosition,
                        viewModel.clipKey.collection,
                        viewModel.searchInput,
                        viewModel.clipKey.type,
                        clipFeed.total,
                        clipModel.title,
                        clipModel.captionEnabled,
                        "primary",
                        null,
                        clipModel.primaryAction,
                        viewModel.shouldPlayAudio(),
                        viewModel.clipAnalyticsHolder.customAttributes
                    )
                }
            }
        }
    }
}
