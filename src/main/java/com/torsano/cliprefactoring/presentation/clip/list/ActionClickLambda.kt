package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.tabs.ClickActionHandler
import com.torsano.domain.entities.Action

internal class ActionClickLambda(
    private val actionHandler: ClickActionHandler,
    private val viewModel: ClipListViewModel
) : (Action) -> Unit {
    /**
     * The handler runs before any tracking, so the action is handled even when its clip is missing
     * from the current feed.
     */
    override fun invoke(action: Action) {
        actionHandler(action)
        val clipFeed = viewModel.state.value.clipFeed
        if (clipFeed != null) {
            // Matches by clip id in the current feed. The first match wins if ids repeat, and
            // nothing is tracked when there is no match.
            val clipModel = clipFeed.clips.firstOrNull { it.id == action.clipId }
            if (clipModel != null) {
                // Ad clips produce an ad-action event with ad metadata. Every other clip produces
                // a primary action button event.
                if (clipModel.isAd()) {
                    // hasClickThrough is true only when the ad has a primary action. The action
                    // type, text and url are null otherwise.
                    viewModel.adsAnalyticsManager.trackAdActionTapped(
                        lastViewedNonAdClipId = clipModel.lastViewedNonAdClipId,
                        title = clipModel.title,
                        adId = clipModel.adId,
                        hasClickThrough = clipModel.primaryAction != null,
                        actionType = clipModel.primaryAction?.type?.name,
                        actionText = clipModel.primaryAction?.text,
                        actionUrl = clipModel.primaryAction?.url,
                        collection = viewModel.clipKey.collection,
                        searchInput = viewModel.searchInput,
                        adFormat = clipModel.standardAdMetaData?.adFormat,
                        googleAdResponseId = clipModel.standardAdMetaData?.googleAdResponseId,
                        pageType = clipModel.pageType,
                        type = viewModel.clipKey.type,
                        currentPosition = clipModel.currentPosition,
                        categories = clipModel.categories,
                        totalVideos = clipFeed.total,
                        isPlaying = viewModel.shouldPlayAudio(),
                        adIndex = clipModel.adIndex,
                        customAttributes = viewModel.clipAnalyticsHolder.customAttributes,
                        adSource = clipModel.standardAdMetaData?.adResponseInfo?.adSource
                    )
                } else {
                    viewModel.clipAnalyticsManager.trackActionButtonTapped(
                        clipModel = clipModel,
                        currentPosition = clipModel.currentPosition,
                        collection = viewModel.clipKey.collection,
                        searchInput = viewModel.searchInput,
                        type = viewModel.clipKey.type,
                        totalVideos = clipFeed.total,
                        feedTitle = clipModel.title,
                        isCaptionEnabled = clipModel.captionEnabled,
                        actionType = "primary",
                        secondaryIndex = null,
                        primaryAction = clipModel.primaryAction,
                        isPlaying = viewModel.shouldPlayAudio(),
                        customAttributes = viewModel.clipAnalyticsHolder.customAttributes
                    )
                }
            }
        }
    }
}
