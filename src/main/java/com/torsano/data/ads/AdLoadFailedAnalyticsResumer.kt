package com.torsano.data.ads

import com.torsano.domain.ads.entities.ClipsAdEntity
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.usecases.analytics.AdTrackingEvents
import kotlinx.coroutines.CancellableContinuation

/**
 * Failure handler that records a failed-to-load event and then resumes the waiting coroutine with
 * null. Unlike AdLoadFailedAnalyticsReporter, it sends no ad-requested event.
 */
class AdLoadFailedAnalyticsResumer(
    private val repository: ClipsAdRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val requestContext: ClipsAdRequestContext,
    private val adKind: String,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<ClipsAdEntity?>
) : (StorytellerAdLoadError) -> Unit {
    override fun invoke(error: StorytellerAdLoadError) {
        // When responseInfo is null, the response fields below are reported as null.
        val responseInfo = error.responseInfo
        AdTrackingEvents.trackAdFailedToLoad(
            repository.clipAdsAnalyticsManager,
            clipId = requestInfo.itemInfo.contentId,
            sessionId = requestContext.playerSessionId,
            adFormat = adKind,
            adType = "fullScreen",
            adUnitId = responseInfo?.adUnitId,
            adErrorCode = error.adErrorCode,
            adError = error.adErrorDomain,
            adErrorReason = error.adErrorMessage,
            adSourceName = responseInfo?.adSourceName,
            adSourceId = responseInfo?.adSourceId,
            adSourceInstanceName = responseInfo?.adSourceInstanceName,
            adSourceInstanceId = responseInfo?.adSourceInstanceId,
            adLatency = responseInfo?.adAdapterLatencyMillis,
            collection = requestInfo.collection,
            searchInput = requestContext.searchInput,
            adFormatManager = null,
            context = requestContext.pageType,
            feedContent = requestContext.clipFeedType,
            itemIndex = requestContext.clipIndex,
            categoryName = requestContext.categoryDetails,
            categoryCount = requestContext.collectionCount,
            isMuted = adContext.isMuted(),
            adIndex = requestInfo.adIndex,
            analyticsContext = requestContext.analyticsContext
        )
        // The failure is tracked regardless. The resume happens only while the coroutine is
        // active, so a cancelled or already-resumed continuation is left untouched.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }
}
