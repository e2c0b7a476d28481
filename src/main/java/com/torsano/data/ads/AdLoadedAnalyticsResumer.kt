/*
 * Ties one clip ad request's context and continuation to a loaded-ad handler. Conversion runs
 * before tracking because the event's title, id, view, duration, format and response fields are
 * read from the converted entity rather than the raw ad. That same entity is what the caller
 * finally receives.
 */
package com.torsano.data.ads

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.usecases.analytics.AdEventTracker
import kotlinx.coroutines.CancellableContinuation

/**
 * Load handler that converts the ad, records an ad-loaded analytics event, then resumes the waiting
 * coroutine with the converted entity.
 */
internal class AdLoadedAnalyticsResumer(
    private val repository: ClipAdsRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val requestContext: ClipsAdRequestContext,
    private val adRequestId: String,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<Ad?>
) : (StorytellerAd) -> Unit {
    /**
     * The cast assumes the analytics manager implements AdEventTracker; otherwise
     * ClassCastException is thrown and the continuation is never resumed. Swipe-up values fill the
     * isSkippable, ownerId and placementId parameters, duration is widened to Long, and the
     * campaign, ad group, line item, creative, advertiser and order ids are all null.
     */
    override fun invoke(ad: StorytellerAd) {
        // with(repository) puts the repository in scope as receiver, so its toClipAdEntity
        // extension can run on the ad.
        val adEntity = with(repository) { ad.toClipAdEntity(requestInfo) }
        (repository.clipAdsAnalyticsManager as AdEventTracker).trackAdLoaded(
            sessionId = requestContext.playerSessionId,
            adTitle = adEntity.title,
            adId = adEntity.adId,
            // Native ad view first, banner view as fallback
            view = adEntity.nativeAd?.nativeAdView ?: adEntity.bannerAd?.bannerAdView,
            duration = adEntity.duration.toLong(),
            isSkippable = adEntity.showSwipeUpUi,
            ownerId = adEntity.swipeUpText,
            placementId = adEntity.swipeUpUrl,
            playerSessionId = requestContext.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            adNetwork = adEntity.responseInfo?.adSource,
            campaignId = null,
            campaignName = null,
            adGroupId = null,
            adGroupName = null,
            lineItemId = null,
            creativeId = null,
            advertiserId = null,
            orderId = null,
            adUnitId = adEntity.responseInfo?.adUnitId,
            searchInput = requestContext.searchInput,
            adFormat = adEntity.adFormat,
            googleAdResponseId = adEntity.googleAdResponseId,
            pageType = requestContext.pageType,
            clipFeedType = requestContext.clipFeedType,
            clipFeedPosition = requestContext.clipIndex,
            clipCategories = requestInfo.itemInfo.categories,
            clipCategoryPosition = requestContext.collectionCount,
            isMuted = adContext.isMuted,
            adIndex = requestInfo.adIndex,
            clipProperties = requestContext.analyticsContext,
            collection = requestInfo.collection,
        )
        // A cancelled or already resumed continuation is skipped, so a late load then only records
        // analytics.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(adEntity))
        }
    }
}
