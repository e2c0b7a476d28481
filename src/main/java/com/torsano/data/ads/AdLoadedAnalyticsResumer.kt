package com.torsano.data.ads

import com.torsano.domain.ads.entities.ClipsAdEntity
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.usecases.analytics.AdEventTracker
import kotlinx.coroutines.CancellableContinuation

/**
 * Load handler that converts the ad, records an ad-paid analytics event, then resumes the waiting
 * coroutine with the converted entity.
 */
class AdLoadedAnalyticsResumer(
    private val repository: ClipsAdRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val requestContext: ClipsAdRequestContext,
    private val adKind: String,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<ClipsAdEntity?>
) : (StorytellerAd) -> Unit {
    override fun invoke(ad: StorytellerAd) {
        // Converted once, so the analytics event and the resumed value describe the same entity.
        val adEntity = repository.toClipAdEntity(ad, requestInfo)
        (repository.clipAdsAnalyticsManager as AdEventTracker).trackAdPaid(
            clipId = requestInfo.itemInfo.contentId,
            advertiserName = adEntity.advertiserName,
            adId = adEntity.adId,
            // Native ad view first, banner view as fallback
            view = adEntity.nativeAd?.nativeAdView ?: adEntity.bannerAd?.bannerAdView,
            adDuration = adEntity.duration.toLong(),
            showSwipeUp = adEntity.showSwipeUp,
            adActionType = adEntity.actionType.id,
            swipeUpText = adEntity.swipeUpText,
            sessionId = requestContext.playerSessionId,
            adFormat = adKind,
            adType = "fullScreen",
            adUnitId = adEntity.responseInfo?.adUnitId,
            adSourceName = adEntity.responseInfo?.adSourceName,
            adSourceId = adEntity.responseInfo?.adSourceId,
            adSourceInstanceName = adEntity.responseInfo?.adSourceInstanceName,
            adSourceInstanceId = adEntity.responseInfo?.adSourceInstanceId,
            adLatency = adEntity.responseInfo?.adAdapterLatencyMillis,
            adMediationName = adEntity.responseInfo?.adMediationGroupName,
            adAbTestName = adEntity.responseInfo?.adMediationAbTestName,
            adAbTestVariant = adEntity.responseInfo?.adMediationAbTestVariant,
            collection = requestInfo.collection,
            searchInput = requestContext.searchInput,
            adFormatManager = adEntity.adFormat,
            googleAdResponseId = adEntity.googleAdResponseId,
            context = requestContext.pageType,
            feedContent = requestContext.clipFeedType,
            itemIndex = requestContext.clipIndex,
            categoryName = requestContext.categoryDetails,
            categoryCount = requestContext.collectionCount,
            isMuted = adContext.isMuted(),
            adIndex = requestInfo.adIndex,
            analyticsContext = requestContext.analyticsContext,
            adSource = adEntity.responseInfo?.adSource
        )
        // The analytics event above is sent even when the coroutine is no longer active. Only the
        // resume is skipped, so a cancelled or already-resumed continuation is not resumed again.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(adEntity))
        }
    }
}
