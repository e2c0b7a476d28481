/*
 * Loads bottom banner ads for clips and publishes each clip's banner state through adStateFlow.
 * scheduleBottomBanner loads for the current clip and then for the next one, each through
 * loadBannerForClip. That method reuses a cached banner, skips a clip that is already loading, or
 * else builds a bottom-banner AdContext and calls fetchBannerFromModules. The fetch records
 * analytics events and asks the gateway's modules one at a time until one delivers a banner. A
 * finished banner stays in loadedBannerAds until disposeBannerAd, or a reload of the same clip,
 * detaches its view and disposes it.
 */
package com.torsano.cliprefactoring.domain.providers

import android.view.ViewGroup
import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.ads.ports.AdsGateway
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.ui.search.SearchInput
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Service that manages bottom banner ad loading and state for clips.
 *
 * Banners are loaded for the current clip and the next clip.
 * This service only handles ad loading, caching, and disposal mechanics.
 */
internal class ClipBottomBannerAdService(
    private val adsContextProvider: AdsPort,
    internal val loggingService: LogcatLogger,
    private val modulesProvider: AdsGateway,
    internal val clipAdsAnalyticsManager: ClipAdsAnalyticsManager,
) {
    /**
     * Keyed by clip id. Every change replaces the whole map, so the StateFlow sees a new value.
     * Entries stay until disposeBannerAd removes them.
     */
    internal val _adState = MutableStateFlow<Map<String, BottomBannerAdState>>(emptyMap())
    val adStateFlow: StateFlow<Map<String, BottomBannerAdState>> = _adState.asStateFlow()

    /**
     * Maps a clip id to the coroutine Job running its load. An entry means a load is in flight and
     * blocks a second load for that clip.
     */
    internal val loadingJobs = ConcurrentHashMap<String, Job>()
    /**
     * Holds finished banners by clip id. They are kept across clip changes, so a banner can be
     * shown again without a new request.
     */
    internal val loadedBannerAds = ConcurrentHashMap<String, StorytellerStandardAd.BannerStandardAd>()

    /**
     * Triggers banner loading for the current clip and, if it is not an ad,
     * for the next clip. Ad clips get no bottom banner.
     */
    suspend fun scheduleBottomBanner(
        currentClip: ClipModel,
        nextClip: ClipModel?,
        collectionId: String,
        enabled: Boolean,
        playerSessionId: String,
        clipFeedType: ClipKey.Type,
        currentClipIndex: Int,
        collectionCount: Int,
        searchInput: SearchInput?,
        analyticsContext: Map<String, Any>?,
    ) {
        // Only the current clip is marked Disabled. The next clip's state is left as it was.
        if (!enabled) {
            updateBannerState(currentClip.id, BottomBannerAdState.Disabled)
            return
        }

        // An ad clip returns without changing any state. It also prevents the next clip's preload.
        if (currentClip.isAd) {
            loggingService.info("Skipping bottom banner for ad clip ${currentClip.id}", "ClipBottomBannerAdService")
            return
        }

        val bannerCtx = BannerAnalyticsContext(
            playerSessionId = playerSessionId,
            clipFeedType = clipFeedType,
            clipIndex = currentClipIndex,
            collectionCount = collectionCount,
            searchInput = searchInput,
            analyticsContext = analyticsContext,
        )

        loadBannerForClip(currentClip, collectionId, bannerCtx)

        // The next clip loads in the same coroutine, after the current clip's load has finished.
        // Its position is one higher: a current index of 3 gives the next clip index 4.
        if (nextClip != null && !nextClip.isAd) {
            val nextBannerCtx = BannerAnalyticsContext(
                playerSessionId = playerSessionId,
                clipFeedType = clipFeedType,
                clipIndex = currentClipIndex + 1,
                collectionCount = collectionCount,
                searchInput = searchInput,
                analyticsContext = analyticsContext,
            )
            loadBannerForClip(nextClip, collectionId, nextBannerCtx)
        }
    }


    /**
     * Loads a banner ad for the given clip, reusing a cached one if present.
     * Does nothing if a load for the clip is already in progress.
     */
    private suspend fun loadBannerForClip(
        clip: ClipModel,
        collectionId: String,
        bannerCtx: BannerAnalyticsContext,
    ) {
        val clipId = clip.id

        // A cached banner is published again as Loaded and no request is made.
        val cachedAd = loadedBannerAds[clipId]
        if (cachedAd != null) {
            loggingService.info("Using cached banner for clip $clipId", "ClipBottomBannerAdService")
            updateBannerState(clipId, BottomBannerAdState.Loaded(cachedAd))
            return
        }

        // This is checked only after the cache, so a cached banner is used even while a load is
        // running.
        if (loadingJobs.containsKey(clipId)) {
            loggingService.info("Banner already loading for clip $clipId", "ClipBottomBannerAdService")
            return
        }

        // The caller's Job is stored under this clip, so current and next clip loads from one
        // scheduleBottomBanner call share the same Job. With no Job in the context nothing is
        // recorded and duplicate loads are not blocked.
        coroutineContext[Job]?.let { loadingJobs[clipId] = it }

        try {
            // Loading is published before the first suspension, so collectors see the transition.
            updateBannerState(clipId, BottomBannerAdState.Loading)

            val baseAdContext = adsContextProvider.loadAdContext()
            val currentActivity = baseAdContext?.activity
            // A bottom-banner context needs both the base context and its activity. If either is
            // missing, the clip ends in the Error state.
            val adContext: AdContext? = if (baseAdContext != null && currentActivity != null) {
                AdContext(
                    context = baseAdContext.context,
                    activity = currentActivity,
                    uiTheme = baseAdContext.uiTheme,
                    isFullscreen = false,
                    isMuted = baseAdContext.isMuted,
                    showMuteButton = baseAdContext.showMuteButton,
                    clipsActionButtonFullWidth = baseAdContext.clipsActionButtonFullWidth,
                    isEmbeddedClips = baseAdContext.isEmbeddedClips,
                    isForBottomBanner = true
                ).apply {
                    setDesignatedEntity(clipKey = clipId)
                }
            } else {
                null
            }

            if (adContext == null) {
                loggingService.info("AdContext is null for bottom banner, clip $clipId", tag = "ClipBottomBannerAdService")
                updateBannerState(clipId, BottomBannerAdState.Error("AdContext unavailable"))
                return
            }

            // The request carries the clip's categories and id, with no next-clip categories.
            val itemInfo = StorytellerAdRequestInfo.ItemInfo(clip.categories, clipId)
            val adIndex = com.torsano.ui.common.AdIndexMapper.map(clip.adIndex)
            val requestInfo = StorytellerAdRequestInfo.ClipsAdRequestInfo(
                collection = collectionId,
                nextClipCategories = emptyList(),
                itemInfo = itemInfo,
                adIndex = adIndex,
            )

            val bannerAd = fetchBannerFromModules(
                context = adContext,
                requestInfo = requestInfo,
                clipId = clipId,
                pageType = clip.pageType,
                bannerCtx = bannerCtx
            )

            if (bannerAd != null) {
                // A banner may have been stored for this clip while this load was suspended. If
                // so, its view is removed from its parent and it is disposed, so only one banner
                // per clip is held.
                loadedBannerAds.remove(clipId)?.let { previous ->
                    previous.bannerAdView.parent?.let { parent ->
                        (parent as? ViewGroup)?.removeView(previous.bannerAdView)
                    }
                    previous.onDispose()
                    loggingService.info("Disposed previous banner for clip $clipId before loading new one", "ClipBottomBannerAdService")
                }
                loadedBannerAds[clipId] = bannerAd
                updateBannerState(clipId, BottomBannerAdState.Loaded(bannerAd))
                loggingService.info("Bottom banner loaded for clip $clipId", "ClipBottomBannerAdService")
            } else {
                // Null means that no module delivered a banner or that no modules existed.
                updateBannerState(clipId, BottomBannerAdState.NoFill)
                loggingService.info("No fill for bottom banner, clip $clipId", "ClipBottomBannerAdService")
            }
        } finally {
            // This runs on every exit, including the AdContext-null return, exceptions and
            // cancellation, so the clip can be loaded again later.
            loadingJobs.remove(clipId)
        }
    }


    /**
     * Asks each module in turn for a bottom banner and returns the first one delivered.
     */
    private suspend fun fetchBannerFromModules(
        context: AdContext,
        requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
        clipId: String,
        pageType: com.torsano.remote.dtos.PageType,
        bannerCtx: BannerAnalyticsContext,
    ): StorytellerStandardAd.BannerStandardAd? {
        // One request id ties together the opportunity, request and handler events of this fetch.
        val adRequestId = java.util.UUID.randomUUID().toString()
        val analyticsInfo = com.torsano.domain.entities.ads.AdDetails.DEFAULT

        // The opportunity is recorded before the module check, so it is logged even when no
        // modules exist.
        com.torsano.domain.usecases.analytics.AdTrackingEvents.trackAdOpportunity(
            manager = clipAdsAnalyticsManager,
            clipId = clipId,
            playerSessionId = bannerCtx.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "bottomBanner",
            adId = null,
            searchInput = bannerCtx.searchInput,
            adDetails = analyticsInfo,
            pageType = pageType,
            clipFeedType = bannerCtx.clipFeedType,
            clipPosition = bannerCtx.clipIndex,
            categories = requestInfo.itemInfo.categories,
            adIndex = requestInfo.adIndex,
            isAutoPlay = false,
            adPosition = null,
            extraData = bannerCtx.analyticsContext
        )

        val allModules = modulesProvider.getModules()
        if (allModules.isNullOrEmpty()) {
            loggingService.info("No modules available for bottom banner ad", tag = "ClipBottomBannerAdService")
            return null
        }

        // The request event is sent once per fetch with the current module id, not once for each
        // module tried.
        val moduleId = modulesProvider.currentModuleId()
        (clipAdsAnalyticsManager as com.torsano.domain.usecases.analytics.AdEventTracker).trackAdRequested(
            sessionId = bannerCtx.playerSessionId,
            playerSessionId = bannerCtx.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "bottomBanner",
            adUnitId = moduleId,
            searchInput = bannerCtx.searchInput,
            adDetails = analyticsInfo,
            pageType = pageType,
            clipFeedType = bannerCtx.clipFeedType,
            clipFeedPosition = bannerCtx.clipIndex,
            clipCategories = requestInfo.itemInfo.categories,
            clipCategoryPosition = bannerCtx.collectionCount,
            isMuted = context.isMuted,
            adIndex = requestInfo.adIndex,
            clipProperties = bannerCtx.analyticsContext?.filterValues { it != null }?.mapValues { it.value.toString() },
            collection = requestInfo.collection,
        )

        // Modules are tried in list order. Each call suspends until the continuation is resumed,
        // and a null result moves on to the next module. Cancelling the caller cancels the wait.
        for (module in allModules) {
            val bannerAd = suspendCancellableCoroutine<StorytellerStandardAd.BannerStandardAd?> { continuation ->
                module.getAd(
                    context,
                    requestInfo,
                    BannerAdLoadHandler(this, clipId, bannerCtx, adRequestId, requestInfo, pageType, context, continuation),
                    BannerAdErrorHandler(this, clipId, bannerCtx, adRequestId, requestInfo, pageType, context, continuation),
                )
            }

            if (bannerAd != null) {
                return bannerAd
            }
        }

        return null
    }

    /**
     * Shows the banner already loaded for the clip that became current. A clip without one keeps
     * its state until [scheduleBottomBanner] loads it.
     */
    fun onClipChanged(clipId: String) {
        loadedBannerAds[clipId]?.let { updateBannerState(clipId, BottomBannerAdState.Loaded(it)) }
    }

    /**
     * Disposes the banner ad for a clip, detaches its view and clears the clip's state.
     */
    fun disposeBannerAd(clipId: String) {
        loadedBannerAds.remove(clipId)?.let { ad ->
            ad.bannerAdView.parent?.let { parent ->
                (parent as? ViewGroup)?.removeView(ad.bannerAdView)
            }
            ad.onDispose()
            loggingService.info("Disposed bottom banner for clip $clipId", "ClipBottomBannerAdService")
        }
        // The state entry is removed even when no banner was cached. A load still running for the
        // clip can add the entry back when it finishes.
        _adState.value = _adState.value - clipId
    }

    private fun updateBannerState(clipId: String, state: BottomBannerAdState) {
        // Adds or overwrites this clip's entry in a new map. Setting an equal state again produces
        // an equal map, which StateFlow does not emit again.
        _adState.value = _adState.value + (clipId to state)
    }

    companion object

}
