/*
 * Turns a clip ad load error into two analytics calls on the repository's clip ads analytics
 * manager. Both calls reuse the request info, clip request context and ad request id given at
 * construction, so one instance describes one ad request. The error supplies the network code,
 * domain and message, and the response info adds source details when present. Unlike the resumer
 * variant, finishing this call leaves any waiting coroutine untouched.
 */
package com.torsano.data.ads

import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.AdTrackingEvents

/**
 * Failure handler that only records analytics: a failed-to-load event, then an ad-requested event
 * with the current module id. It holds no continuation and resumes nothing.
 */
internal class AdLoadFailedAnalyticsReporter(
    private val repository: ClipAdsRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val requestContext: ClipsAdRequestContext,
    private val adRequestId: String,
    private val adContext: AdContext
) : (StorytellerAdLoadError) -> Unit {
    /**
     * The second call casts the analytics manager to AdEventTracker, so a manager that does not
     * implement it throws ClassCastException here after the failed-to-load event has already been
     * sent.
     */
    override fun invoke(error: StorytellerAdLoadError) {
        // Response info is optional; when it is null, the source, network id, unit name, unit id
        // and load duration all go out as null.
        val responseInfo = error.responseInfo
        // Slot type is fixed to "fullScreen" and autoplay to true, while format, ad id, details
        // and position are always sent as null.
        AdTrackingEvents.trackAdFailedToLoad(
            repository.clipAdsAnalyticsManager,
            clipId = requestInfo.itemInfo.contentId,
            playerSessionId = requestContext.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            adSource = responseInfo?.adSource,
            adNetworkErrorCode = error.adErrorCode,
            adFormat = null,
            adNetworkId = responseInfo?.adSourceId,
            networkErrorCode = error.adErrorDomain,
            networkErrorMessage = error.adErrorMessage,
            adUnitName = responseInfo?.adSourceInstanceName,
            adUnitId = responseInfo?.adUnitId,
            loadDurationMs = responseInfo?.adAdapterLatencyMillis,
            adId = null,
            searchInput = requestContext.searchInput,
            adDetails = null,
            pageType = requestContext.pageType,
            clipFeedType = requestContext.clipFeedType,
            clipPosition = requestContext.clipIndex,
            categories = requestInfo.itemInfo.categories,
            adIndex = requestInfo.adIndex,
            isAutoPlay = true,
            adPosition = null,
            extraData = requestContext.analyticsContext
        )
        // The failed load is also reported as a request
        (repository.clipAdsAnalyticsManager as AdEventTracker).trackAdRequested(
            sessionId = requestContext.playerSessionId,
            playerSessionId = requestContext.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            adUnitId = repository.modulesProvider.currentModuleId(),
            searchInput = requestContext.searchInput,
            adDetails = null,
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
    }
}
