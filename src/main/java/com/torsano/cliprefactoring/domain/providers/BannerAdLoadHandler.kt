package com.torsano.cliprefactoring.domain.providers

import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.remote.dtos.PageType
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Load callback for one bottom-banner request. It completes the suspended request by resuming the
 * continuation with the banner, or with null when the ad is not a banner.
 */
class BannerAdLoadHandler(
    private val owner: ClipBottomBannerAdService,
    private val clipId: String,
    private val clipInfo: BannerAnalyticsContext,
    private val placement: String,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val remoteClip: PageType,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<StorytellerStandardAd.BannerStandardAd?>,
) : (StorytellerAd) -> Unit {
    override fun invoke(ad: StorytellerAd) {
        // A loaded ad whose standard ad is not a banner is treated as no ad. Nothing is tracked
        // and the caller receives null.
        val bannerAd = ad.standardAd as? StorytellerStandardAd.BannerStandardAd
        if (bannerAd != null) {
            // Response info may be absent. Every mediation field then goes to analytics as null.
            // The paid-event lambda captures this value, so revenue events report the same source
            // data as the load event.
            val r = ad.responseInfo
            (owner.clipAdsAnalytics as ClipAdsAnalyticsManager).trackAdLoaded(
                clipId = clipId,
                advertiser = ad.advertiserName,
                adId = ad.id,
                adType = bannerAd.bannerAdView,
                length = ad.duration.toLong(),
                hasAction = ad.storytellerAdAction != null,
                actionType = ad.storytellerAdAction?.type?.name,
                actionValue = ad.storytellerAdAction?.text,
                playerSessionId = clipInfo.playerSessionId,
                sourceComponent = placement,
                adSlot = "bottomBanner",
                adUnitId = r?.adUnitId,
                adSourceName = r?.adSourceName,
                adSourceId = r?.adSourceId,
                adSourceInstanceName = r?.adSourceInstanceName,
                adSourceInstanceId = r?.adSourceInstanceId,
                adAdapterLatencyMillis = r?.adAdapterLatencyMillis,
                adMediationGroupName = r?.adMediationGroupName,
                adMediationAbTestName = r?.adMediationAbTestName,
                adMediationAbTestVariant = r?.adMediationAbTestVariant,
                collection = requestInfo.collection,
                searchInput = clipInfo.searchInput,
                adFormat = ad.adFormat,
                googleAdsResponseId = ad.googleResponseId,
                clip = remoteClip,
                clipFeedType = clipInfo.clipFeedType,
                clipIndex = clipInfo.clipIndex,
                position = null,
                collectionItemCount = clipInfo.collectionCount,
                isMuted = adContext.isMuted,
                adIndex = requestInfo.adIndex,
                analyticsContext = clipInfo.analyticsContext,
                adSource = r?.adSource,
            )

            // Set up paid event listener for revenue tracking
            bannerAd.setOnPaidEvent { paidEvent ->
                (owner.clipAdsAnalytics as ClipAdsAnalyticsManager).trackAdPaid(
                    clipId = clipId,
                    advertiser = ad.advertiserName,
                    adId = ad.id,
                    adType = bannerAd.bannerAdView,
                    length = ad.duration.toLong(),
                    hasAction = ad.storytellerAdAction != null,
                    actionType = ad.storytellerAdAction?.type?.name,
                    actionValue = ad.storytellerAdAction?.text,
                    playerSessionId = clipInfo.playerSessionId,
                    sourceComponent = placement,
                    adSlot = "bottomBanner",
                    adUnitId = r?.adUnitId,
                    valueMicros = paidEvent.adValueMicros,
                    currencyCode = paidEvent.adCurrencyCode,
                    precisionType = paidEvent.adValuePrecision,
                    adSourceName = r?.adSourceName,
                    adSourceId = r?.adSourceId,
                    adSourceInstanceName = r?.adSourceInstanceName,
                    adSourceInstanceId = r?.adSourceInstanceId,
                    adAdapterLatencyMillis = r?.adAdapterLatencyMillis,
                    collection = requestInfo.collection,
                    searchInput = clipInfo.searchInput,
                    adFormat = ad.adFormat,
                    googleAdsResponseId = ad.googleResponseId,
                    clip = remoteClip,
                    clipFeedType = clipInfo.clipFeedType,
                    clipIndex = clipInfo.clipIndex,
                    position = null,
                    collectionItemCount = clipInfo.collectionCount,
                    isMuted = adContext.isMuted,
                    adIndex = requestInfo.adIndex,
                    analyticsContext = clipInfo.analyticsContext,
                    adSource = r?.adSource,
                )
            }
        }
        // This is reached on both paths so the awaiting coroutine never hangs. A second resume of
        // the same continuation throws, so each handler must be invoked at most once. If the
        // coroutine was already cancelled, the result is dropped.
        continuation.resume(bannerAd)
    }
}
