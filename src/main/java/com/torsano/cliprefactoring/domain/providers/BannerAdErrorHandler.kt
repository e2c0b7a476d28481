/*
 * Handles a failed bottom-banner load for one clip request: invoke logs the error message, reports
 * a failed-to-load analytics event built from the error and the request context captured in the
 * constructor, then resumes the waiting coroutine with null. The class is itself a function from
 * StorytellerAdLoadError to Unit, so it can be passed directly as an error callback. Resuming an
 * already resumed continuation throws, so it must run at most once per request.
 */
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

internal class BannerAdErrorHandler(
    private val owner: ClipBottomBannerAdService,
    private val clipId: String,
    private val clipInfo: BannerAnalyticsContext,
    private val adRequestId: String,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val remoteClip: PageType,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<StorytellerStandardAd.BannerStandardAd?>,
) : (StorytellerAdLoadError) -> Unit {

    override fun invoke(error: StorytellerAdLoadError) {
        owner.loggingService.errorWithoutException("Bottom banner error for clip ${clipId}: ${error.adErrorMessage}", tag = "ClipBottomBannerAdService")
        // Response info may be absent, and every field read from it uses a safe call, so a missing
        // response sends null for source, network id, unit name, unit id and load duration.
        val responseInfo = error.responseInfo
        // No ad object exists on this path, so adId and adPosition are sent as null and isAutoPlay
        // is fixed to false.
        AdTrackingEvents.trackAdFailedToLoad(
            owner.clipAdsAnalyticsManager,
            clipId = clipId,
            playerSessionId = clipInfo.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "bottomBanner",
            adSource = responseInfo?.adSource,
            adNetworkErrorCode = error.adErrorCode,
            adFormat = AdDetails.BANNER.value,
            adNetworkId = responseInfo?.adSourceId,
            networkErrorCode = error.adErrorDomain,
            networkErrorMessage = error.adErrorMessage,
            adUnitName = responseInfo?.adSourceInstanceName,
            adUnitId = responseInfo?.adUnitId,
            loadDurationMs = responseInfo?.adAdapterLatencyMillis,
            adId = null,
            searchInput = clipInfo.searchInput,
            adDetails = AdDetails.BANNER,
            pageType = remoteClip,
            clipFeedType = clipInfo.clipFeedType,
            clipPosition = clipInfo.clipIndex,
            categories = requestInfo.itemInfo.categories,
            adIndex = requestInfo.adIndex,
            isAutoPlay = false,
            adPosition = null,
            extraData = clipInfo.analyticsContext,
        )
        // Null tells the awaiting caller that no banner is available, instead of failing it with
        // an exception.
        continuation.resume(null)
    }
}
