package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.common.AdIndexMapper

/**
 * Reports analytics for the clip with the given id once the user has moved on from it.
 */
class PreviousClipTracker(
    val presenter: ClipListViewModel,
) : (String) -> Unit {
    /**
     * Nothing is reported when no feed is loaded or the id is no longer in the feed. If ids
     * repeat, only the first matching clip is reported.
     */
    override fun invoke(previousClipId: String) {
        val clipFeed = presenter.state.value.clipFeed ?: return
        val previousClip = clipFeed.clips.firstOrNull { it.id == previousClipId }
        previousClip?.let {
            // A passed ad is reported twice, first as skipped and then as finished, with identical
            // arguments. The creative id prefers the native view and falls back to the banner
            // view. Each cast throws if the manager is not an AdEventTracker.
            if (it.isAd) {
                (presenter.adsAnalyticsManager as AdEventTracker).trackAdSkipped(
                    currentClipId = it.lastViewedNonAdClipId,
                    title = it.title,
                    adId = it.adId,
                    creativeId = it.standardAdMetaData?.nativeAd?.nativeAdView ?: it.standardAdMetaData?.bannerAd?.bannerAdView,
                    videoDuration = AdIndexMapper.toMillis(it.duration),
                    hasCallToActionButton = it.primaryAction != null,
                    callToActionButtonTitle = it.primaryAction?.text,
                    actionUrl = it.primaryAction?.url,
                    playlistId = presenter.clipKey.collection,
                    campaignPlaylistSource = presenter.searchInput,
                    callToActionButtonType = it.primaryAction?.type?.name,
                    adPosition = it.standardAdMetaData?.adFormat,
                    googleResponseId = it.standardAdMetaData?.googleAdResponseId,
                    pageType = it.pageType,
                    entryPoint = presenter.clipKey.type,
                    itemPosition = it.currentPosition,
                    categories = it.categories,
                    totalClips = clipFeed.total,
                    isSoundOn = presenter.shouldPlayAudio(),
                    clipAdIndex = it.adIndex,
                    isFirstInteraction = presenter.clipAnalyticsHolder.attributes,
                    adSource = it.standardAdMetaData?.responseInfo?.adSource,
                )

                (presenter.adsAnalyticsManager as AdEventTracker).trackAdFinished(
                    currentClipId = it.lastViewedNonAdClipId,
                    title = it.title,
                    adId = it.adId,
                    creativeId = it.standardAdMetaData?.nativeAd?.nativeAdView ?: it.standardAdMetaData?.bannerAd?.bannerAdView,
                    videoDuration = AdIndexMapper.toMillis(it.duration),
                    hasCallToActionButton = it.primaryAction != null,
                    callToActionButtonTitle = it.primaryAction?.text,
                    actionUrl = it.primaryAction?.url,
                    playlistId = presenter.clipKey.collection,
                    campaignPlaylistSource = presenter.searchInput,
                    callToActionButtonType = it.primaryAction?.type?.name,
                    adPosition = it.standardAdMetaData?.adFormat,
                    googleResponseId = it.standardAdMetaData?.googleAdResponseId,
                    pageType = it.pageType,
                    entryPoint = presenter.clipKey.type,
                    itemPosition = it.currentPosition,
                    categories = it.categories,
                    totalClips = clipFeed.total,
                    isSoundOn = presenter.shouldPlayAudio(),
                    clipAdIndex = it.adIndex,
                    isFirstInteraction = presenter.clipAnalyticsHolder.attributes,
                    adSource = it.standardAdMetaData?.responseInfo?.adSource,
                )
            } else {
                // A regular clip is counted as viewed before the move to the next clip is tracked.
                // The clip count sent is clipFeed.total, not the size of the loaded list. The cast
                // throws if the manager is not a ClipAnalyticsTracker.
                presenter.reportClipViewed()

                (presenter.clipAnalyticsManager as ClipAnalyticsTracker).trackNextClip(
                    previousClipModel = it,
                    itemPosition = it.currentPosition,
                    playlistId = presenter.clipKey.collection,
                    campaignPlaylistSource = presenter.searchInput,
                    entryPoint = presenter.clipKey.type,
                    totalRawClips = clipFeed.total,
                    isCaptionEnabled = it.captionEnabled,
                    isSoundOn = presenter.shouldPlayAudio(),
                    isFirstInteraction = presenter.clipAnalyticsHolder.attributes,
                )
            }
        }
    }
}
