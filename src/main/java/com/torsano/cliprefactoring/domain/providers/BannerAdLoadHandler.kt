/*
 * Handles a successful load for the bottom-banner request, mirroring BannerAdErrorHandler with the
 * same captured context. invoke keeps the ad only if its standard ad is a banner. For a banner it
 * reports a loaded event and installs an onPaidEvent callback that later reports revenue with the
 * same identifiers. In either case it resumes the waiting coroutine with the banner or null. The
 * paid callback outlives invoke and reads the captured fields and ad whenever the banner fires it.
 */
package com.torsano.cliprefactoring.domain.providers

import android.view.ViewGroup
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.remote.dtos.PageType
import kotlinx.coroutines.CancellableContinuation

/**
 * Takes the same arguments as BannerAdErrorHandler, so success and failure reports for one request
 * carry the same clip, session and request ids.
 */
internal class BannerAdLoadHandler(
    private val owner: ClipBottomBannerAdService,
    private val clipId: String,
    private val clipInfo: BannerAnalyticsContext,
    private val adRequestId: String,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val remoteClip: PageType,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<StorytellerStandardAd.BannerStandardAd?>,
) : (StorytellerAd) -> Unit {
    override fun invoke(ad: StorytellerAd) {
        // Any other standard ad type, or none, yields null here, which skips all tracking and
        // resumes the caller with null as if nothing had loaded.
        val bannerAd = ad.standardAd as? StorytellerStandardAd.BannerStandardAd
        if (bannerAd != null) {
            // Read once and captured by the paid-event lambda below, so both reports use the same
            // network and unit id. The manager is cast to AdEventTracker, which throws
            // ClassCastException if it is not one. isSkippable is true only when the ad has an
            // action. clipProperties drops null values and stringifies the rest, so mapOf("a" to
            // 1, "b" to null) becomes mapOf("a" to "1").
            val responseInfo = ad.responseInfo
            (owner.clipAdsAnalyticsManager as AdEventTracker).trackAdLoaded(
                sessionId = clipInfo.playerSessionId,
                adTitle = ad.advertiserName,
                adId = ad.id,
                view = bannerAd.bannerAdView,
                duration = ad.duration.toLong(),
                isSkippable = ad.storytellerAdAction != null,
                ownerId = ad.storytellerAdAction?.text,
                placementId = ad.storytellerAdAction?.urlOrStoreId,
                playerSessionId = clipInfo.playerSessionId,
                adRequestId = adRequestId,
                adSlotType = "bottomBanner",
                adNetwork = responseInfo?.adSource,
                campaignId = null,
                campaignName = null,
                adGroupId = null,
                adGroupName = null,
                lineItemId = null,
                creativeId = null,
                advertiserId = null,
                orderId = null,
                adUnitId = responseInfo?.adUnitId,
                searchInput = clipInfo.searchInput,
                adFormat = ad.adFormat,
                googleAdResponseId = ad.googleResponseId,
                pageType = remoteClip,
                clipFeedType = clipInfo.clipFeedType,
                clipFeedPosition = clipInfo.clipIndex,
                clipCategories = requestInfo.itemInfo.categories,
                clipCategoryPosition = clipInfo.collectionCount,
                isMuted = adContext.isMuted,
                adIndex = requestInfo.adIndex,
                clipProperties = clipInfo.analyticsContext?.filterValues { it != null }?.mapValues { it.value.toString() },
                collection = requestInfo.collection,
            )

            // Set up paid event listener for revenue tracking
            bannerAd.onPaidEvent = { paidEvent ->
                (owner.clipAdsAnalyticsManager as AdEventTracker).trackAdPaid(
                    sessionId = clipInfo.playerSessionId,
                    adTitle = ad.advertiserName,
                    adId = ad.id,
                    view = bannerAd.bannerAdView,
                    duration = ad.duration.toLong(),
                    isSkippable = ad.storytellerAdAction != null,
                    ownerId = ad.storytellerAdAction?.text,
                    placementId = ad.storytellerAdAction?.urlOrStoreId,
                    playerSessionId = clipInfo.playerSessionId,
                    adRequestId = adRequestId,
                    adSlotType = "bottomBanner",
                    adNetwork = responseInfo?.adSource,
                    valueMicros = paidEvent.adValueMicros,
                    currencyCode = paidEvent.adCurrencyCode,
                    precisionType = paidEvent.adValuePrecision,
                    campaignId = null,
                    campaignName = null,
                    adGroupId = null,
                    adGroupName = null,
                    lineItemId = null,
                    adUnitId = responseInfo?.adUnitId,
                    searchInput = clipInfo.searchInput,
                    adFormat = ad.adFormat,
                    googleAdResponseId = ad.googleResponseId,
                    pageType = remoteClip,
                    clipFeedType = clipInfo.clipFeedType,
                    clipFeedPosition = clipInfo.clipIndex,
                    clipCategories = requestInfo.itemInfo.categories,
                    clipCategoryPosition = clipInfo.collectionCount,
                    isMuted = adContext.isMuted,
                    adIndex = requestInfo.adIndex,
                    clipProperties = clipInfo.analyticsContext?.filterValues { it != null }?.mapValues { it.value.toString() },
                    collection = requestInfo.collection,
                )
            }
        }
        // This is reached on both paths so the awaiting coroutine never hangs. A second resume of
        // the same continuation throws, so each handler must be invoked at most once. If the
        // coroutine was already cancelled, the banner is never cached, so it is disposed here.
        continuation.resume(bannerAd) { _, banner, _ ->
            banner?.let {
                (it.bannerAdView.parent as? ViewGroup)?.removeView(it.bannerAdView)
                // The view is first detached from any ViewGroup parent, so the discarded banner no
                // longer sits in a layout when onDispose runs.
                it.onDispose()
            }
        }
    }
}
