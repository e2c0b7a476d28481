/*
 * Turns the id of a clip the user has left into analytics events, reading the clip and feed from
 * the view model's current state at call time. An ad sends a skipped event and then a finished
 * event to the ads analytics manager. Any other clip triggers reportClipViewed and then a
 * previous-clip event. It matches PreviousClipTracker in this document except for calling
 * trackPreviousClip instead of trackNextClip.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.common.durationToMillis

/**
 * Reports analytics for the clip with the given id once the user has moved back from it.
 */
internal class ClipViewTracker(val presenter: ClipListViewModel) :
    (String) -> Unit {
    override fun invoke(previousClipId: String) {
        // State is read on each call, not captured at construction, so results follow whatever the
        // view model holds right now; with no feed nothing is reported.
        val clipFeed = presenter.state.value.clipFeed ?: return
        // With duplicate ids the first match wins; an id absent from the feed leaves previousClip
        // null and sends no event.
        val previousClip = clipFeed.clips.firstOrNull { it.id == previousClipId }
        previousClip?.let {
            // Both ad events get identical arguments. The view is the native ad view, else the
            // banner view. isSkippable holds only when a primary action exists, whose text and url
            // fill ownerId and placementId. isMuted negates shouldPlayAudio, and clipFeed.total is
            // sent as clipCategoryPosition. adsAnalyticsManager must be an AdEventTracker or the
            // cast throws.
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
                // Non-ad clips call reportClipViewed before tracking and pass shouldPlayAudio
                // unnegated; clipAnalyticsManager must be a ClipAnalyticsTracker for the cast to
                // succeed.
                presenter.reportClipViewed()

                (presenter.clipAnalyticsManager as ClipAnalyticsTracker).trackPreviousClip(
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
