/*
 * Fetches the ads shown between stories and between pages, converts each into an Ad, and reports
 * its lifecycle (opportunity, requested, loaded, failed to load, paid events) to
 * StoryAdsAnalyticsManager, tagged with one playerSessionId. Ads come from three sources: the
 * remote data source through fetchPageAd and fetchStoryAd, the app's global delegate through
 * requestItemWithAds and requestPageAds, or a list of ad modules that loadStoryAd asks in turn.
 * The callback-based paths hand their result to a caller-supplied Continuation instead of
 * returning it. The id sets record how far each story or page got, using the page id when a page
 * is given and the story id otherwise.
 */
package com.torsano.data

import android.os.SystemClock
import android.view.View
import com.torsano.Storyteller
import com.torsano.data.ads.AdsDataSource
import com.torsano.data.ads.StorytellerDelegateProvider
import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.ads.ports.AdsGateway
import com.torsano.domain.ads.ports.StorytellerModule
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.entities.ads.StandardAdFormat
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.settings.entities.ActionType
import com.torsano.domain.usecases.analytics.StoryAdsAnalyticsManager
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.StorytellerAdDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

/**
 * Fetches stories ads and reports their lifecycle to [StoryAdsAnalyticsManager].
 */
internal class StoryAdsTracker(
    private val storytellerDelegateProvider: StorytellerDelegateProvider,
    private val loggingService: LogcatLogger,
    internal val scope: CoroutineScope,
    private val storytellerAdRemoteDataSource: AdsDataSource,
    internal val gamRepositoryProvider: AdsGateway,
    private val adsContextProvider: AdsPort,
    internal val storyAdsAnalyticsManager: StoryAdsAnalyticsManager,
    internal val searchInputHolder: SearchInputHolder,
) : StoryAdsRepository {

    /** The running request for the ads between stories; a new request cancels it. */
    internal var storyAdsJob: Job? = null
    /** The running request for the ads between pages; a new request cancels it. */
    internal var pageAdsJob: Job? = null

    /**
     * Holds the page id (or the story id when there is no page) for each request that loadStoryAd
     * actually started. An id is added only after an AdContext was obtained.
     */
    internal val requestedAdIds = mutableSetOf<String>()
    /**
     * Story ids whose ad request has been started but not yet marked requested.
     */
    internal val pendingAdRequestStoryIds = mutableSetOf<String>()
    /**
     * Holds the story ids for which fetchStoryAd produced an ad. Nothing is added on a null reply
     * or an error.
     */
    internal val storyAdIds = mutableSetOf<String>()
    /**
     * Holds the page id (or the story id) for each module load that delivered an ad. It is a
     * subset of the ids that went through requestedAdIds.
     */
    internal val loadedAdIds = mutableSetOf<String>()
    /**
     * Holds the page ids for which fetchPageAd produced an ad.
     */
    internal val pageAdIds = mutableSetOf<String>()

    /**
     * Identifier of this tracker instance, used to correlate analytics events.
     */
    internal val playerSessionId = UUID.randomUUID().toString()

    /**
     * Only reports the opportunity to analytics; no ad is fetched here.
     */
    override fun trackAdOpportunity(
        story: Story,
        page: Page?,
        adIndex: Int,
        categories: List<String>,
    ) {
        val itemInfo = StorytellerAdRequestInfo.ItemInfo(
            categories = story.categories,
            contentId = story.id,
        )

        // Only the first entry of categories counts as the active category; an empty list gives
        // null.
        val activeCategoryId = categories.firstOrNull()

        // Uses the placement code of the first distinct story category whose externalId matches
        // the active id. Example: story categories [A(externalId "news", code "n1"), B(externalId
        // "sport")] with categories ["news", "sport"] give "n1". With no match, or no placement,
        // the result is null.
        val categoryCode = itemInfo.categories
            .distinct()
            .firstOrNull { it.externalId == activeCategoryId }?.placementDto?.code

        // A null category code becomes an empty string here, so the request info never holds null
        // for it.
        val requestInfo = StorytellerAdRequestInfo.StoriesAdRequestInfo(
            categoryCode ?: "",
            categories,
            adIndex,
            itemInfo,
        )

        // The module id and the search input are read at the moment of the call, not cached on the
        // tracker.
        storyAdsAnalyticsManager.trackAdOpportunity(
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            playerSessionId = playerSessionId,
            adSlotType = "fullScreen",
            userCategories = story.categories,
            moduleId = gamRepositoryProvider.currentModuleId(),
            searchInput = searchInputHolder.getSearchInput(),
        )
    }

    override suspend fun fetchPageAd(
        page: Page,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    ): Ad? {
        // A null reply and a thrown exception both log an error and yield null, so the caller
        // cannot tell them apart and only sees a null Ad.
        val adDto = try {
            storytellerAdRemoteDataSource.fetchStoriesAd(requestInfo)
                ?: run {
                    loggingService.error(
                        "Error fetching page storyteller ads (null)",
                        StorytellerAdsFetchException.INSTANCE,
                        "Storyteller"
                    )
                    null
                }
        } catch (e: Exception) {
            loggingService.error("Error fetching page storyteller ads", e, "Storyteller")
            null
        }

        // Passing the page makes the mapped Ad carry the page id; pageAdIds changes only when an
        // Ad results.
        val ad = adDto?.mapDtoToAd(requestInfo, page)
        if (ad != null) pageAdIds.add(page.id)
        return ad
    }

    override suspend fun fetchStoryAd(
        story: Story,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    ): Ad? {
        // Same fetch and error handling as fetchPageAd, against the same data source.
        val adDto = try {
            storytellerAdRemoteDataSource.fetchStoriesAd(requestInfo)
                ?: run {
                    loggingService.error(
                        "Error fetching page storyteller ads (null)",
                        StorytellerAdsFetchException.INSTANCE,
                        "Storyteller"
                    )
                    null
                }
        } catch (e: Exception) {
            loggingService.error("Error fetching page storyteller ads", e, "Storyteller")
            null
        }

        // The null page leaves the Ad without a page id, and success is recorded by story id
        // instead.
        val ad = adDto?.mapDtoToAd(requestInfo, null)
        if (ad != null) storyAdIds.add(story.id)
        return ad
    }

    /**
     * Asks the app's delegate for the ad shown after [story] and resumes [continuation] once: with
     * the ad, or with null on an error or when no delegate is set.
     */
    internal fun requestItemWithAds(
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        continuation: Continuation<Ad?>,
        story: Story,
    ) = requestDelegateAd(requestInfo, null, continuation)

    /** Like [requestItemWithAds], for the ad shown after [page]. */
    internal fun requestPageAds(
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        page: Page?,
        continuation: Continuation<Ad?>,
    ) = requestDelegateAd(requestInfo, page, continuation)

    /**
     * Shared by requestItemWithAds and requestPageAds; the only difference between them is whether
     * a page is passed on to createAdEntity.
     */
    private fun requestDelegateAd(
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        page: Page?,
        continuation: Continuation<Ad?>,
    ) {
        // The delegate is read from the global Storyteller object on every call, so a delegate set
        // or cleared later takes effect on the next request.
        val delegate = Storyteller.storytellerDelegate
        if (delegate == null) {
            continuation.resume(null)
            return
        }
        // The delegate may answer more than once; only the first answer resumes the caller.
        val answered = AtomicBoolean(false)
        // getAd takes the request, a success callback and a failure callback. Both callbacks check
        // the same flag, so whichever fires first decides the result.
        delegate.getAd(
            requestInfo,
            { ad ->
                if (answered.compareAndSet(false, true)) {
                    // The Ad takes its research terms from the request's item categories and its
                    // page id from the page given here.
                    continuation.resume(createAdEntity(ad, requestInfo, page, requestInfo.itemInfo.categories))
                }
            },
            {
                if (answered.compareAndSet(false, true)) {
                    // A failure is logged at info level, not as an error, and no failed-to-load
                    // analytics event is sent on this path.
                    loggingService.info("Client ad for ${requestInfo.itemInfo.contentId} failed to load", "Storyteller")
                    continuation.resume(null)
                }
            },
        )
    }

    /**
     * Asks the ad [modules] in turn for the ad shown after [story] (or after [page] when given) and
     * resumes [continuation] once: with the first ad a module delivers, or with null when none does.
     */
    internal suspend fun loadStoryAd(
        story: Story,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        adRequestId: String,
        modules: List<StorytellerModule>,
        continuation: Continuation<Ad?>,
        page: Page? = null,
    ) {
        // Without an AdContext no module is asked, no requested event is sent, and the id sets
        // stay unchanged.
        val adContext = adsContextProvider.loadAdContext()
        if (adContext == null) {
            loggingService.warn("Error fetching gam ads for ${story.id}: AdContext is null", null, "Storyteller")
            continuation.resume(null)
            return
        }
        // Moves the request from pending to requested. Example: page "p1" of story "s1" removes
        // "s1" from pendingAdRequestStoryIds and adds "p1" to requestedAdIds.
        pendingAdRequestStoryIds.remove(story.id)
        requestedAdIds.add(page?.id ?: story.id)
        // One requested event is sent per call, before any module is asked, whatever the number of
        // modules.
        trackAdRequested(story, page, requestInfo, adRequestId, false, story.categories)
        try {
            // Modules are asked one at a time, and each call suspends until that module's callback
            // fires. The next module is asked only after the previous one returned no ad.
            modules.forEach { module ->
                val startedAt = SystemClock.elapsedRealtime()
                // The isActive checks drop a second callback, or one that arrives after
                // cancellation, because resuming the same CancellableContinuation twice throws
                // IllegalStateException.
                val ad = suspendCancellableCoroutine<StorytellerAd?> { moduleContinuation ->
                    module.getAd(
                        adContext,
                        requestInfo,
                        { loaded -> if (moduleContinuation.isActive) moduleContinuation.resume(loaded) },
                        { error ->
                            trackAdFailedToLoad(story, page, requestInfo, adRequestId, error, false, story.categories)
                            // Each module that fails gets its own failed-to-load event, all
                            // sharing the same adRequestId, before the next module is tried.
                            if (moduleContinuation.isActive) moduleContinuation.resume(null)
                        },
                    )
                }
                // The first non-null ad wins and the remaining modules are not asked.
                if (ad != null) {
                    // This action flag goes only to the loaded event; the requested event above
                    // always reports false.
                    val hasAdAction = ad.storytellerAdAction != null
                    // The fetch time covers only the module that delivered. Example: startedAt
                    // 1000 ms and a load at 1350 ms report 350. elapsedRealtime is monotonic, so
                    // the difference is not affected by wall-clock changes.
                    trackAdLoaded(
                        story, page, requestInfo, adRequestId, ad, hasAdAction,
                        SystemClock.elapsedRealtime() - startedAt, story.categories, null,
                    )
                    // The paid-event listener is attached before the caller receives the Ad, so
                    // revenue events fired after display are reported.
                    bindPaidEvents(ad, story, page, requestInfo, adRequestId, adContext)
                    loadedAdIds.add(page?.id ?: story.id)
                    continuation.resume(createAdEntity(ad, requestInfo, page, story.categories))
                    return
                }
                // A null from a module covers both a failure, already reported above, and an empty
                // answer; either way the loop moves on.
                loggingService.info("Module [$module] doesn't have standard ads", "Storyteller")
            }
        } catch (e: CancellationException) {
            // A newer request cancelled this one: its caller gets no ad instead of waiting forever.
            continuation.resume(null)
            // Rethrowing keeps cancellation going up to the coroutine that ran this load.
            throw e
        }
        // Reached when every module returned null, or when the list is empty.
        continuation.resume(null)
    }

    /**
     * Fills in the session id, the fixed "fullScreen" slot type, the current module id and the
     * search input around the request details.
     */
    private fun trackAdRequested(
        story: Story,
        page: Page?,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        adRequestId: String,
        hasAdAction: Boolean,
        userCategories: List<StorytellerCategory>?,
    ) {
        storyAdsAnalyticsManager.trackAdRequested(
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            hasAdAction = hasAdAction,
            userCategories = userCategories,
            moduleId = gamRepositoryProvider.currentModuleId(),
            searchInput = searchInputHolder.getSearchInput(),
        )
    }

    /**
     * Every response-info field is sent as null when the ad has no response info. loadStoryAd
     * passes a null play card.
     */
    private fun trackAdLoaded(
        story: Story,
        page: Page?,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        adRequestId: String,
        ad: StorytellerAd,
        hasAdAction: Boolean,
        timeInterval: Long?,
        userCategories: List<StorytellerCategory>?,
        customPlayCard: View?,
    ) {
        // Read once so each of the response fields below comes from the same object.
        val loadedResponseInfo = ad.responseInfo
        storyAdsAnalyticsManager.trackAdLoaded(
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            hasAdAction = hasAdAction,
            fetchTime = timeInterval,
            userCategories = userCategories,
            customPlayCard = customPlayCard,
            adUnitId = loadedResponseInfo?.adUnitId,
            adSourceName = loadedResponseInfo?.adSourceName,
            adSourceId = loadedResponseInfo?.adSourceId,
            adSourceInstanceName = loadedResponseInfo?.adSourceInstanceName,
            adSourceInstanceId = loadedResponseInfo?.adSourceInstanceId,
            adLoadedLatency = loadedResponseInfo?.adAdapterLatencyMillis,
            adMediationGroupName = loadedResponseInfo?.adMediationGroupName,
            abTestName = loadedResponseInfo?.adMediationAbTestName,
            abTestVariant = loadedResponseInfo?.adMediationAbTestVariant,
            adSource = loadedResponseInfo?.adSource,
            adId = ad.id,
            advertiserName = ad.advertiserName,
            adFormat = ad.adFormat.value,
            googleResponseId = ad.googleResponseId,
            searchInput = searchInputHolder.getSearchInput(),
        )
    }

    /**
     * The error code, domain and message always come from the load error itself. The response-info
     * fields are null when the error carries no response info.
     */
    private fun trackAdFailedToLoad(
        story: Story,
        page: Page?,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        adRequestId: String,
        loadError: StorytellerAdLoadError,
        hasAdAction: Boolean,
        userCategories: List<StorytellerCategory>?,
    ) {
        val loadErrorResponseInfo = loadError.responseInfo
        storyAdsAnalyticsManager.trackAdFailedToLoad(
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            hasAdAction = hasAdAction,
            userCategories = userCategories,
            adUnitId = loadErrorResponseInfo?.adUnitId,
            adErrorCode = loadError.adErrorCode,
            adErrorDomain = loadError.adErrorDomain,
            adErrorMessage = loadError.adErrorMessage,
            adSourceName = loadErrorResponseInfo?.adSourceName,
            adSourceId = loadErrorResponseInfo?.adSourceId,
            adSourceInstanceName = loadErrorResponseInfo?.adSourceInstanceName,
            adSourceInstanceId = loadErrorResponseInfo?.adSourceInstanceId,
            adLoadedLatency = loadErrorResponseInfo?.adAdapterLatencyMillis,
            adSource = loadErrorResponseInfo?.adSource,
            searchInput = searchInputHolder.getSearchInput(),
        )
    }

    /** Registers one paid-event listener on the native or banner ad. */
    private fun bindPaidEvents(
        ad: StorytellerAd,
        story: Story,
        page: Page?,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        adRequestId: String,
        adContext: AdContext,
    ) {
        // The response info is passed to the listener as it is, including null.
        val responseInfo = ad.responseInfo

        // Native ad view, or the banner view when the ad is a banner
        val nativeAdView = (ad.standardAd as? StorytellerStandardAd.NativeStandardAd)?.nativeAdView
            ?: (ad.standardAd as? StorytellerStandardAd.BannerStandardAd)?.bannerAdView

        // The listener gets this tracker and the full request context, so a paid event can be
        // reported with the same ids as the load.
        val listener = AdsPaidEventListener(
            this,
            story,
            page,
            requestInfo,
            adRequestId,
            responseInfo,
            adContext,
            ad,
            nativeAdView,
            ad.id,
            ad.advertiserName,
            ad.adFormat.value,
            ad.googleResponseId,
        )
        (ad.standardAd as? StorytellerStandardAd.NativeStandardAd)
            ?.onPaidEvent = listener
        (ad.standardAd as? StorytellerStandardAd.BannerStandardAd)
            ?.onPaidEvent = listener
    }

    /**
     * An ad without an action falls back to ActionType.WEB.
     */
    private fun createAdEntity(
        ad: StorytellerAd,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        page: Page?,
        userCategories: List<StorytellerCategory>?,
    ): Ad {
        val hasPage = page != null
        val adAction = ad.storytellerAdAction?.type ?: ActionType.WEB
        return ad.toAdEntity(
            hasPage = hasPage,
            itemId = requestInfo.itemInfo.contentId,
            pageId = page?.id,
            adActionType = adAction,
            researchTerms = userCategories,
            adIndex = requestInfo.adIndex,
        )
    }

    /**
     * Each call creates a fresh random id, separate from the ad's own id that is passed second.
     */
    private fun StorytellerAd.toAdEntity(
        hasPage: Boolean,
        itemId: String?,
        pageId: String?,
        adActionType: ActionType,
        researchTerms: List<StorytellerCategory>?,
        adIndex: Int,
    ): Ad {
        // The ad's type is passed through unchanged.
        val adType = this.type
        val adId = UUID.randomUUID().toString()
        // ActionTypeDto.valueOf throws IllegalArgumentException unless it has a constant with the
        // same name as the ActionType. Missing action and play-card values become empty strings,
        // and the text flag is true for any non-null action text, including an empty one.
        return Ad(
            adId,
            this.id,
            itemId ?: "",
            if (hasPage) pageId else null,
            this.advertiserName ?: "",
            adType,
            this.storytellerAdAction?.urlOrStoreId ?: "",
            this.storytellerAdAction?.text,
            this.duration,
            this.url,
            "",
            this.trackingPixels.map { it.toEntity() },
            ActionTypeDto.valueOf(adActionType.name),
            this.storytellerAdAction?.urlOrStoreId ?: "",
            this.playcardUrl ?: "",
            this.storytellerAdAction?.text != null,
            adIndex,
            researchTerms.orEmpty(),
            this.standardAd as? StorytellerStandardAd.NativeStandardAd,
            this.standardAd as? StorytellerStandardAd.BannerStandardAd,
            this.adFormat,
            this.googleResponseId,
            this.advertiserName ?: "",
            this.storytellerAdAction?.sheetSize,
        )
    }

    companion object Helpers
}

/**
 * Used by both remote fetch methods to build the Ad from the server reply. It creates a new random
 * id on every call.
 */
private fun StorytellerAdDto.mapDtoToAd(
    requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    page: Page?,
): Ad {
    val hasPageAd = page != null
    val itemId = requestInfo.itemInfo.contentId
    val pageId = page?.id
    val adIndex = requestInfo.adIndex
    val adId = UUID.randomUUID().toString()

    // The action type is the ActionType whose value equals the DTO's action type, converted by
    // name. An unknown or missing type gives ActionTypeDto.NONE. The DTO url fills the play-card
    // slot as well, the format is fixed to StandardAdFormat, and the text flag is true only for
    // non-empty action text.
    return Ad(
        adId,
        this.id,
        itemId ?: "",
        if (hasPageAd) pageId else null,
        this.advertiserName,
        this.adType,
        this.action?.url ?: "",
        this.action?.text ?: "",
        this.duration,
        this.url,
        "",
        this.buildTrackingPixels(),
        ActionType.entries.firstOrNull { it.value == this.action?.type }?.let { ActionTypeDto.valueOf(it.name) } ?: ActionTypeDto.NONE,
        this.action?.playStoreBundleId ?: "",
        this.url,
        !this.action?.text.isNullOrEmpty(),
        adIndex,
        adFormat = StandardAdFormat,
        sheetSize = this.action?.sheetSize,
    )
}
