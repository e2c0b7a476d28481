/*
 * Handles a clip ad load error by recording one failed-to-load analytics event and then completing
 * the suspended ad request with null. The event uses the same field mapping as
 * AdLoadFailedAnalyticsReporter, but no ad-requested event follows. Constructor values tie each
 * instance to one request and one continuation.
 */
package com.torsano.data.ads

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.usecases.analytics.AdTrackingEvents
import kotlinx.coroutines.CancellableContinuation

internal class AdLoadFailedAnalyticsResumer(
    private val repository: ClipAdsRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val requestContext: ClipsAdRequestContext,
    private val adRequestId: String,
    private val adContext: AdContext,
    private val continuation: CancellableContinuation<Ad?>
) : (StorytellerAdLoadError) -> Unit {
    override fun invoke(error: StorytellerAdLoadError) {
        // A null response info leaves every response-derived field null, while the error's code,
        // domain and message are always sent.
        val responseInfo = error.responseInfo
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
        // isActive is false once the coroutine is cancelled or another handler has already resumed
        // it; skipping the resume then avoids a second resume, which would throw
        // IllegalStateException.
        if (continuation.isActive) {
            // The caller receives null, not an exception.
            continuation.resumeWith(Result.success(null))
        }
    }
}
