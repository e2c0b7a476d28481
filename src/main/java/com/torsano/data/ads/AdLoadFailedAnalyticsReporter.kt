package com.torsano.data.ads

import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.AdTrackingEvents

/**
 * Failure handler that only records analytics: a failed-to-load event, then an ad-requested event
 * with the current ad session id. It holds no continuation and resumes nothing.
 */
class AdLoadFailedAnalyticsReporter(
    private val repository: ClipsAdRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val requestContext: ClipsAdRequestContext,
    private val adKind: String,
    private val adContext: AdContext
) : (StorytellerAdLoadError) -> Unit {
    override fun invoke(error: StorytellerAdLoadError) {
        // responseInfo is nullable. Every field read from it is sent as null when it is absent.
        val responseInfo = error.responseInfo
        // adFormatManager is null here because a failed load produces no ad entity to take a
        // format from.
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
        // The failed load is also reported as a request
        val adSessionId = (repository.modulesProvider as AdSessionIdProvider)
            .currentSessionId()
        (repository.clipAdsAnalyticsManager as AdEventTracker).trackAdRequested(
            clipId = requestInfo.itemInfo.contentId,
            sessionId = requestContext.playerSessionId,
            adFormat = adKind,
            adType = "fullScreen",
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
            analyticsContext = requestContext.analyticsContext,
            adSessionId = adSessionId
        )
    }
}
