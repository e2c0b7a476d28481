package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.common.AdIndexMapper

/**
 * Reports analytics for the clip with the given id once the user has moved back from it.
 */
class ClipViewTracker(val presenter: ClipListViewModel) :
    (String) -> Unit {
    /**
     * Nothing is reported when no feed is loaded or the id is missing from the feed. With
     * duplicate ids, the first matching clip is the one reported.
     */
    override fun invoke(previousClipId: String) {
        val clipFeed = presenter.state.value.clipFeed ?: return
        val previousClip = clipFeed.clips.firstOrNull { it.id == previousClipId }
        previousClip?.let {
            // Moving back from an ad reports it as skipped and then as finished, with the same
            // arguments. The creative id comes from the native view, else the banner view. Each
            // cast throws if the manager is not an AdEventTracker.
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
                // A regular clip is counted as viewed before the move to the previous clip is
                // tracked. clipFeed.total is sent as the clip count rather than the loaded list
                // size. The cast throws if the manager is not a ClipAnalyticsTracker.
                presenter.reportClipViewed()

                (presenter.clipAnalyticsManager as ClipAnalyticsTracker).trackPreviousClip(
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
