package com.torsano.cliprefactoring.domain.providers

import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.AdDetails
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.usecases.analytics.AdTrackingEvents
import com.torsano.remote.dtos.PageType
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Failure counterpart of BannerAdLoadHandler, built with the same request context. It resolves the
 * same kind of continuation.
 */
class BannerAdErrorHandler(
    private val owner: ClipBottomBannerAdService,
    private val clipId: String,
    private val clipInfo: BannerAnalyticsContext,
    private val placement: String,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val remoteClip: PageType,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<StorytellerStandardAd.BannerStandardAd?>,
) : (StorytellerAdLoadError) -> Unit {

    override fun invoke(error: StorytellerAdLoadError) {
        // The error is logged before tracking, so it still appears in the log if tracking fails.
        owner.loggingService.error("Bottom banner error for clip ${clipId}: ${error.adErrorMessage}", tag = "ClipBottomBannerAdService")
        val r = error.responseInfo
        // No ad object exists on failure, so the format is fixed to BANNER and there are no
        // advertiser or ad id fields.
        AdTrackingEvents.trackAdFailedToLoad(
            owner.clipAdsAnalytics,
            clipId = clipId,
            playerSessionId = clipInfo.playerSessionId,
            sourceComponent = placement,
            adSlot = "bottomBanner",
            adUnitId = r?.adUnitId,
            errorCode = error.adErrorCode,
            errorDomain = error.adErrorDomain,
            errorMessage = error.adErrorMessage,
            adSourceName = r?.adSourceName,
            adSourceId = r?.adSourceId,
            adSourceInstanceName = r?.adSourceInstanceName,
            adSourceInstanceId = r?.adSourceInstanceId,
            adAdapterLatencyMillis = r?.adAdapterLatencyMillis,
            collection = requestInfo.collection,
            searchInput = clipInfo.searchInput,
            adFormat = AdDetails.BANNER,
            clip = remoteClip,
            clipFeedType = clipInfo.clipFeedType,
            clipIndex = clipInfo.clipIndex,
            position = null,
            collectionItemCount = clipInfo.collectionCount,
            isMuted = adContext.isMuted,
            adIndex = requestInfo.adIndex,
            analyticsContext = clipInfo.analyticsContext,
        )
        // A failed load resumes with null rather than an exception, so callers handle it like a
        // non-banner result.
        continuation.resume(null)
    }
}
