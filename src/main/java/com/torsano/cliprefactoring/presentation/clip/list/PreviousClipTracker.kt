/*
 * Converts the id of a clip the user has moved away from into analytics events, using the feed in
 * the view model's state at the moment of the call. An ad produces a skipped event followed by a
 * finished event on the ads analytics manager. Any other clip first triggers reportClipViewed on
 * the view model and then a next-clip event on the clip analytics manager. Apart from calling
 * trackNextClip, it behaves like ClipViewTracker in this document.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.common.durationToMillis

/**
 * Reports analytics for the clip with the given id once the user has moved on from it.
 */
internal class PreviousClipTracker(
    val presenter: ClipListViewModel,
) : (String) -> Unit {
    override fun invoke(previousClipId: String) {
        // While the state holds no feed, the call returns without reporting anything.
        val clipFeed = presenter.state.value.clipFeed ?: return
        // Clips are matched by id alone, so the first clip with that id is used; an unknown id
        // yields null and no events are sent.
        val previousClip = clipFeed.clips.firstOrNull { it.id == previousClipId }
        previousClip?.let {
            // Skipped and finished receive the same values. The view prefers the native ad view
            // over the banner view, and isSkippable is true only when a primary action exists. The
            // action's text and url become ownerId and placementId, isMuted is the inverse of
            // shouldPlayAudio, and the feed total is sent as clipCategoryPosition. The cast throws
            // if adsAnalyticsManager is not an AdEventTracker.
            if (it.isAd) {
                (presenter.adsAnalyticsManager as AdEventTracker).trackAdSkipped(
                    sessionId = presenter.sessionId,
                    adTitle = it.title,
                    adId = it.adId,
                    view = it.standardAdMetaData?.nativeAd?.nativeAdView ?: it.standardAdMetaData?.bannerAd?.bannerAdView,
                    duration = durationToMillis(it.duration),
                    isSkippable = it.primaryAction != null,
                    ownerId = it.primaryAction?.text,
                    placementId = it.primaryAction?.url,
                    clipId = it.lastViewedNonAdClipId,
                    adUnitId = it.standardAdMetaData?.responseInfo?.adUnitId,
                    searchInput = presenter.searchInput,
                    adFormat = it.standardAdMetaData?.adFormat,
                    googleAdResponseId = it.standardAdMetaData?.googleAdResponseId,
                    pageType = it.pageType,
                    clipFeedType = presenter.clipKey.type,
                    clipFeedPosition = it.currentPosition,
                    clipCategories = it.categories,
                    clipCategoryPosition = clipFeed.total,
                    isMuted = !presenter.shouldPlayAudio(),
                    adIndex = it.adIndex,
                    clipProperties = presenter.clipAnalyticsHolder.customAttributes,
                    collection = presenter.clipKey.collection,
                )

                (presenter.adsAnalyticsManager as AdEventTracker).trackAdFinished(
                    sessionId = presenter.sessionId,
                    adTitle = it.title,
                    adId = it.adId,
                    view = it.standardAdMetaData?.nativeAd?.nativeAdView ?: it.standardAdMetaData?.bannerAd?.bannerAdView,
                    duration = durationToMillis(it.duration),
                    isSkippable = it.primaryAction != null,
                    ownerId = it.primaryAction?.text,
                    placementId = it.primaryAction?.url,
                    clipId = it.lastViewedNonAdClipId,
                    adUnitId = it.standardAdMetaData?.responseInfo?.adUnitId,
                    searchInput = presenter.searchInput,
                    adFormat = it.standardAdMetaData?.adFormat,
                    googleAdResponseId = it.standardAdMetaData?.googleAdResponseId,
                    pageType = it.pageType,
                    clipFeedType = presenter.clipKey.type,
                    clipFeedPosition = it.currentPosition,
                    clipCategories = it.categories,
                    clipCategoryPosition = clipFeed.total,
                    isMuted = !presenter.shouldPlayAudio(),
                    adIndex = it.adIndex,
                    clipProperties = presenter.clipAnalyticsHolder.customAttributes,
                    collection = presenter.clipKey.collection,
                )
            } else {
                // For non-ad clips the view model is told the clip was viewed before the tracking
                // call; audio state goes through as shouldPlayAudio itself, and the cast throws
                // unless clipAnalyticsManager is a ClipAnalyticsTracker.
                presenter.reportClipViewed()

                (presenter.clipAnalyticsManager as ClipAnalyticsTracker).trackNextClip(
                    it,
                    it.currentPosition,
                    presenter.clipKey.collection,
                    presenter.searchInput,
                    presenter.clipKey.type,
                    clipFeed.total,
                    it.captionEnabled,
                    presenter.shouldPlayAudio(),
                    presenter.clipAnalyticsHolder.customAttributes,
                )
            }
        }
    }
}
