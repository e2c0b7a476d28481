/*
 * Runs one clip ad request and hands its result to the continuation supplied by the caller.
 * request() loads the ad context, marks the clip on it and records a requested event. It then asks
 * each StorytellerModule in order, suspending on each until one of the two callback objects passed
 * to getAd resumes it. The first non-null ad gets paid-event reporters attached and is delivered.
 * If the context is missing or no module returns an ad, null is delivered instead. The companion's
 * trackFullScreenAd turns one paid event plus the request data into an AdEventTracker.trackAdPaid
 * call.
 */
package com.torsano.data.ads

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.ads.ports.StorytellerModule
import com.torsano.domain.entities.ads.StorytellerAdResponseInfo
import com.torsano.domain.usecases.analytics.AdEventTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A Continuation may be resumed at most once, so request() should be called only once per
 * instance.
 */
internal class AdRequestLambda(
    private val repository: ClipAdsRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val adRequestParams: ClipsAdRequestContext,
    private val modules: List<StorytellerModule>,
    private val continuation: Continuation<Ad?>
) {

    suspend fun request() {
        repository.loggingService.info("Requesting gam ad for clip ${requestInfo.itemInfo.contentId}", "Storyteller")
        // A null context ends the request at once: no module is asked and no requested event is
        // tracked.
        val adContext = repository.adsContextProvider.loadAdContext()

        if (adContext == null) {
            repository.loggingService.errorWithoutException("Error fetching gam ads for clip ${requestInfo.itemInfo.contentId}: AdContext is null")
            continuation.resume(null)
            return
        }
        // Set before the requested event and the module calls, so every module receives a context
        // that already carries this clip id.
        adContext.setDesignatedEntity(clipId = requestInfo.itemInfo.contentId)

        // The same id goes to the requested event and to both resumers and paid reporters, so
        // every event of this request shares it.
        val adRequestId = adRequestParams.adRequestId

        (repository.clipAdsAnalyticsManager as AdEventTracker).trackAdRequested(
            sessionId = adRequestParams.playerSessionId,
            playerSessionId = adRequestParams.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            adUnitId = repository.modulesProvider.currentModuleId(),
            searchInput = adRequestParams.searchInput,
            adDetails = null,
            pageType = adRequestParams.pageType,
            clipFeedType = adRequestParams.clipFeedType,
            clipFeedPosition = adRequestParams.clipIndex,
            clipCategories = requestInfo.itemInfo.categories,
            clipCategoryPosition = adRequestParams.collectionCount,
            isMuted = adContext.isMuted,
            adIndex = requestInfo.adIndex,
            clipProperties = adRequestParams.analyticsContext,
            collection = requestInfo.collection,
        )
        // Ask each module in turn until one delivers a standard ad.
        modules.forEach { module ->
            val ad = suspendCancellableCoroutine<Ad?> { continuation ->
                module.getAd(
                    adContext,
                    requestInfo,
                    AdLoadedAnalyticsResumer(
                        repository,
                        requestInfo,
                        adRequestParams,
                        adRequestId,
                        adContext,
                        continuation,
                    ),
                    AdLoadFailedAnalyticsResumer(
                        repository,
                        requestInfo,
                        adRequestParams,
                        adRequestId,
                        adContext,
                        continuation,
                    ),
                )
            }

            // Inside the suspendCancellableCoroutine above, only the two resumers hold the inner
            // continuation, so each module is awaited until one of them resumes it or the
            // coroutine is cancelled. With modules [A, B], if A yields null the loop logs and
            // tries B; if B yields an ad, that ad is delivered and no later module is asked.
            if (ad != null) {
                val responseInfo = ad.responseInfo
                // Only the part that is present gets a reporter; an ad with neither a native nor a
                // banner part is delivered with no paid callback.
                ad.nativeAd?.onPaidEvent = (
                    NativeAdPaidEventReporter(
                        repository, requestInfo, ad,
                        adRequestParams, adRequestId, responseInfo, adContext,
                    )
                )
                ad.bannerAd?.onPaidEvent = (
                    BannerAdPaidEventReporter(repository, requestInfo, ad,
                        adRequestParams, adRequestId, responseInfo, adContext)
                )
                // The reporters are set before resuming, so the caller never receives the ad
                // without them.
                continuation.resume(ad)
                // Returning here keeps the outer continuation to a single resume; without it the
                // null resume below would also run.
                return
            }
            repository.loggingService.info("Module [$module] doesn't have standard ads", "Storyteller")
        }
        // This point is also reached at once when modules is empty.
        repository.loggingService.errorWithoutException("All Modules don't have standard ads")
        continuation.resume(null)
    }

    companion object {

        @JvmStatic
        fun trackFullScreenAd(
            repository: ClipAdsRepository,
            requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
            ad: Ad,
            adRequestParams: ClipsAdRequestContext,
            adRequestId: String,
            responseInfo: StorytellerAdResponseInfo?,
            adContext: AdContext,
            valueMicros: Long,
            currencyCode: String,
            precisionType: String,
        ) {
            (repository.clipAdsAnalyticsManager as AdEventTracker).trackAdPaid(
                sessionId = adRequestParams.playerSessionId,
                adTitle = ad.title,
                adId = ad.adId,
                view = ad.nativeAd?.nativeAdView ?: ad.bannerAd?.bannerAdView,
                duration = ad.duration.toLong(),
                isSkippable = ad.showSwipeUpUi,
                ownerId = ad.swipeUpText,
                placementId = ad.swipeUpUrl,
                playerSessionId = adRequestParams.playerSessionId,
                adRequestId = adRequestId,
                adSlotType = "fullScreen",
                adNetwork = responseInfo?.adSource,
                valueMicros = valueMicros,
                currencyCode = currencyCode,
                precisionType = precisionType,
                campaignId = null,
                campaignName = null,
                adGroupId = null,
                adGroupName = null,
                lineItemId = null,
                adUnitId = responseInfo?.adUnitId,
                searchInput = adRequestParams.searchInput,
                adFormat = ad.adFormat,
                googleAdResponseId = ad.googleAdResponseId,
                pageType = adRequestParams.pageType,
                clipFeedType = adRequestParams.clipFeedType,
                clipFeedPosition = adRequestParams.clipIndex,
                clipCategories = requestInfo.itemInfo.categories,
                clipCategoryPosition = adRequestParams.collectionCount,
                isMuted = adContext.isMuted,
                adIndex = requestInfo.adIndex,
                clipProperties = adRequestParams.analyticsContext,
                collection = requestInfo.collection,
            )
        }
    }
}
