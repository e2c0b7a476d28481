/*
 * Keeps the clip list screen's state in one MutableStateFlow that the UI reads through state; the
 * init block stores the paging config, starts the feed load and then mirrors the global clips mute
 * flag. A feed is adopted either by onClipLoaded or by the initial-feed path, and both bump
 * feedVersion and call updateCurrentIndex, which picks the next ad slot through loadAdAtIndex.
 * Fetched ads live in adsByClipId, keyed by the clip they follow, and reinsertAds rebuilds the
 * list from the real clips plus those ads. setAction routes user actions to helper classes, and
 * onCleared disposes ad views and bottom banner loads.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import android.media.AudioManager
import android.util.Log
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeedMapper
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.providers.ClipBottomBannerAdService
import com.torsano.cliprefactoring.domain.usecase.clip.ClipAdsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedSaver
import com.torsano.cliprefactoring.domain.usecase.clip.ClipSettingsReadUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetAdInitialIndexUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.CustomAttributeCounter
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipPagingConfigUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ObserveClipUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipRemover
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAudioFocusManager
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.AudioController
import com.torsano.domain.audio.initialMuteState
import com.torsano.domain.audio.isUnmuted
import com.torsano.domain.audio.muteStateFlow
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.entities.ClipAdsConfiguration
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.domain.usecases.analytics.ClipFeedAnalyticsEvents
import com.torsano.domain.usecases.analytics.DurationViewedManager
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.common.orZero
import com.torsano.ui.search.SearchInput
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ClipListViewModel constructor(
    private val startClipId: String,
    private val initialFeed: ClipFeedModel?,
    internal val clipKey: ClipKey,
    internal val searchInput: SearchInput?,
    theme: UiTheme.Theme?,
    private val skipInitialLoad: Boolean,
    private val openedReason: OpenedReason,
    internal val clipAnalyticsHolder: ClipAnalyticsHolder,
    internal val feedUpdateUseCase: GetClipsUseCase,
    private val clipListenFeedUseCase: ObserveClipUseCase,
    internal val loadingManager: LoadingManager,
    internal val addViewedUseCase: RecentClipTracker,
    private val clipGetPagingConfigUseCase: GetClipPagingConfigUseCase,
    internal val clipGetAdUseCase: ClipAdsUseCase,
    internal val getAdFrequencyUseCase: ClipSettingsReadUseCase,
    internal val getAdInitialIndexUseCase: GetAdInitialIndexUseCase,
    themeHolder: ContextThemeResolver,
    private val settingsThemeGetUseCase: SettingsThemeGetUseCase,
    internal val clipAnalyticsManager: ClipAnalyticsTracker,
    internal val adsAnalyticsManager: ClipAdsAnalyticsManager,
    internal val durationViewedManager: DurationViewedManager,
    private val clipSaveEntityUseCase: ClipFeedSaver,
    private val userCustomAttributesGetSizeUseCase: CustomAttributeCounter,
    internal val loggingService: LogcatLogger,
    private val globalMuteStateManager: AudioController,
    internal val bottomBannerAdService: ClipBottomBannerAdService,
    private val clipAudioFocusManager: ClipAudioFocusManager,
) : ViewModel() {

    // Ads already fetched, keyed by the id of the real clip they are shown after. reinsertAds
    // places each ad right behind that clip, and disposeAds empties the map.
    internal val adsByClipId = ConcurrentHashMap<String, ClipModel>()
    // Ids of clips an ad was requested for, including requests still running, so loadAdAtIndex
    // never asks twice for the same slot. The set is concurrent because the requests run on
    // Dispatchers.IO.
    internal val requestedAdIds = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    // Random id made once per ViewModel and sent with every ad request that buildAdRequest builds.
    internal val sessionId: String = UUID.randomUUID().toString()

    // The theme falls back to themeHolder.resolveTheme() when none is passed. The muted flag is
    // the inverse of the current global clips unmute state. The unviewed count comes from
    // initialFeed, and is 0 when that is null.
    internal val mutableState: MutableStateFlow<ClipListState> = MutableStateFlow(
        ClipListState(
            clipKey,
            null,
            initialFeed,
            initialFeed == null,
            false,
            "",
            false,
            true,
            ClipListScrollState.IDLE,
            null,
            settingsThemeGetUseCase.get(),
            theme ?: themeHolder.resolveTheme(),
            openedReason,
            ClosedReason.NAV_BUTTON_TAPPED,
            userCustomAttributesGetSizeUseCase.countCustomAttributes(),
            !globalMuteStateManager.isUnmuted(AudioCategory.CLIPS),
            countUnviewedClips(initialFeed),
        )
    )
    val state: StateFlow<ClipListState> = mutableState.asStateFlow()

    val bannerState = bottomBannerAdService.adStateFlow

    internal var currentClipId: String? = startClipId

    internal val viewedClipIds = mutableSetOf<String>()
    // Compose int state, bumped once for each adopted feed: in loadInitialClips when an initial
    // feed is given, and in onClipLoaded when the feed differs from the current one.
    internal val feedVersion = mutableIntStateOf(0)
    @JvmField var hasRestored: Boolean = false
    // Id kept for the next adopted feed: onClipLoaded passes it to reinsertAds and then resets it
    // to null, so it applies to one load only.
    internal var pendingClipId: String? = null

    // Writes the inverse of every unmute value from the global clips flow into isMuted, for as
    // long as viewModelScope lives.
    private fun observeGlobalMuteState() {
        globalMuteStateManager.muteStateFlow(AudioCategory.CLIPS)
            .onEach { unmuted ->
                mutableState.update { state ->
                    state.copy(isMuted = !unmuted)
                }
            }.launchIn(viewModelScope)
    }

    // Rebuilds the feed as each non-ad clip followed by its cached ad, if any, and recounts the
    // unviewed clips. With a non-null pendingClipId it does nothing unless an ad is cached for
    // that clip and that ad is not already in the list. Example: clips [A, X(ad), B] with
    // adsByClipId {B: Y} become [A, B, Y]; X is dropped because no map entry holds it.
    internal fun reinsertAds(pendingClipId: String?) {
        val feed = mutableState.value.clipFeed ?: return
        val clips = feed.clips

        if (pendingClipId != null) {
            val ad = adsByClipId[pendingClipId] ?: return
            if (clips.any { it.id == ad.id }) return
        }

        // Stripping every ad first keeps a cached ad from showing up twice when the map is merged
        // back in.
        val filteredClips = clips.filter { !it.isAd }

        val mergedList = buildList {
            filteredClips.forEach { add(it); adsByClipId[it.id]?.let { ad -> add(ad) } }
        }

        val updatedFeed = feed.copy(
            clips = mergedList.toImmutableList()
        )

        mutableState.update { state ->
            state.copy(
                clipFeed = updatedFeed,
                unViewedClipCount = countUnviewedClips(updatedFeed)
            )
        }
    }

    // The cache observer starts only for non-search lists that are not told to skip the initial
    // load. The fetch runs only when there is neither an initial feed nor a search input. A given
    // initial feed is instead saved under clipKey and adopted at once, so its ad slot is chosen
    // without waiting for the cache.
    private fun loadInitialClips() {
        if (searchInput == null && skipInitialLoad.not()) {
            clipListenFeedUseCase
                .observeClip(clipKey)
                .map { feed -> feed?.let(CachedClipFeedMapper::toModel) }
                .onEach(::onClipLoaded)
                .launchIn(viewModelScope)
        }
        if (initialFeed == null) {
            if (searchInput == null) {
                viewModelScope.launch {
                    // The return value is not used here; in this class a loaded feed reaches state
                    // only through onClipLoaded.
                    loadClips(refresh = false)
                }
            }
        } else {
            clipSaveEntityUseCase.saveFeed(
                key = clipKey,
                clipFeed = initialFeed,
            )
            feedVersion.intValue++
            updateCurrentIndex()
        }
    }

    private suspend fun loadClips(refresh: Boolean) {
        feedUpdateUseCase.getClips(clipKey, refresh = refresh)
    }

    // Every non-null feed is saved under clipKey even when it is unchanged. State, ads and
    // feedVersion change only when the feed differs from the current one.
    private fun onClipLoaded(feed: ClipFeedModel?) {
        if (feed != null) {
            clipSaveEntityUseCase.saveFeed(
                key = clipKey,
                clipFeed = feed,
            )

            // Only increase feedVersion if the feed changed (the cache hands each feed as a new
            // copy, so the initial feed comes back here equal, not the same object)
            if (feed != mutableState.value.clipFeed) {
                mutableState.update { it.copy(clipFeed = feed, isLoading = false, isError = false, isRefreshing = false, unViewedClipCount = countUnviewedClips(feed)) }
                // Merges the cached ads into the new feed before the version bump and the next
                // ad-slot search.
                reinsertAds(pendingClipId)
                pendingClipId = null
                feedVersion.intValue++
                updateCurrentIndex()
            }
        }
    }

    // Puts the clip's categories, the next clip's categories (empty when nextClip is null, as for
    // the last clip) and the clip's adIndex (0 when null) together. It adds the session and
    // request ids, the position among real clips and the search input, giving the context that
    // clipGetAdUseCase receives.
    internal fun buildAdRequest(
        clip: ClipModel,
        nextClip: ClipModel?,
        currentIndex: Int,
        totalClips: Int,
        adRequestId: String
    ): ClipsAdRequestContext {
        return ClipsAdRequestContext(
            StorytellerAdRequestInfo.ClipsAdRequestInfo(
                clipKey.collection,
                nextClip?.categories ?: emptyList(),
                StorytellerAdRequestInfo.ItemInfo(
                    clip.categories,
                    clip.id,
                ),
                clip.adIndex.orZero(),
            ),
            sessionId,
            adRequestId,
            clip.pageType,
            clipKey.type,
            currentIndex,
            totalClips,
            searchInput,
            clip.categories.map { it.name },
            clipAnalyticsHolder.customAttributes,
        )
    }

    // Finds the first real clip at or after startIndex whose one-based position is an ad slot and
    // that has no ad cached or requested, then fetches one ad for it in the background. Nothing
    // happens unless the ad configuration is BetweenClips; a missing initialIndex counts as 0.
    private fun loadAdAtIndex(startIndex: Int) {
        val frequency =
            ((getAdFrequencyUseCase.settingsRepository as SettingsRepositoryImpl).getSettings().clipAds.configuration
                as? ClipAdsConfiguration.BetweenClips)?.frequency ?: return

        val initialIndex =
            ((getAdInitialIndexUseCase.settingsRepository as SettingsRepositoryImpl).getSettings().clipAds.configuration
                as? ClipAdsConfiguration.BetweenClips)?.initialIndex.orZero()

        val feed = state.value.clipFeed ?: return

        val clips = feed.clips.filter { !it.isAd } // only real clips for positioning

        val adDecision = clips.withIndex().firstOrNull { (_, clip) ->
            val clipIndex = clips.indexOf(clip)
            if (clipIndex < startIndex) return@firstOrNull false

            // Example: with initialIndex 3 and frequency 5, the slots fall at one-based positions
            // 3, 8 and 13, so the ads follow the third, eighth and thirteenth real clips.
            val adjustedIndex = clipIndex + 1

            // Both the cache and the requested set are checked, so a slot whose request is still
            // running is passed over.
            val alreadyHasAd = adsByClipId.containsKey(clip.id) ||
                requestedAdIds.contains(clip.id)
            val isAd = clip.isAd

            // Condition 1: first ad insertion point
            val isInitialSlot = adjustedIndex == initialIndex

            // Condition 2: repeating after first ad
            val isRepeatSlot = adjustedIndex > initialIndex &&
                (adjustedIndex - initialIndex) % frequency == 0

            !alreadyHasAd && !isAd && (isInitialSlot || isRepeatSlot)
        }

        // With no matching slot the method returns without making a request.
        val (adRequestIndex, clipAfterAd) = adDecision?.let { (index, _) ->
            index to clips.getOrNull(index + 1) // fetch the next clip to determine ad position
        } ?: return

        val clipAtAdRequestIndex = clips[adRequestIndex]

        // requestedAdIds.add returns false when the id is already present, so one call both checks
        // and reserves the slot, and a second caller for the same clip does nothing.
        if (!adsByClipId.containsKey(clipAtAdRequestIndex.id) && requestedAdIds.add(clipAtAdRequestIndex.id)) {
            viewModelScope.launch(Dispatchers.IO) {
                val adRequest = buildAdRequest(
                    clip = clipAtAdRequestIndex,
                    nextClip = clipAfterAd,
                    currentIndex = adRequestIndex,
                    totalClips = clips.size,
                    adRequestId = UUID.randomUUID().toString(),
                )
                // A result that is not a ClipModel ends the job without caching anything, while
                // the clip id stays in requestedAdIds, so this slot is not requested again.
                val adModel = clipGetAdUseCase.requestAd(clipAtAdRequestIndex, clipAfterAd, adRequest) as? ClipModel ?: return@launch

                // Position ad immediately after the triggering clip
                adsByClipId[clipAtAdRequestIndex.id] = adModel
                // Passing null skips the pending-clip guard, so a loaded feed is always rebuilt
                // with the new ad.
                reinsertAds(null)
            }
        }
    }

    // Releases the cached clip ads first, then every loaded bottom banner and pending banner load,
    // and resets the banner state to an empty map before the base class clears.
    override fun onCleared() {
        viewedClipIds.clear()
        disposeAds()

        // Dispose the bottom banner ads and their pending loads
        if (bottomBannerAdService.loggingService.isEnabled) {
            Log.i("ClipBottomBannerAdService", "Disposing ClipBottomBannerAdService")
        }
        // Looping over a copy of the keys keeps the loop apart from any change that
        // disposeBannerAd makes to the map.
        bottomBannerAdService.loadedBannerAds.keys.toList().forEach { adKey ->
            bottomBannerAdService.disposeBannerAd(adKey)
        }
        bottomBannerAdService.loadingJobs.values.forEach { job ->
            job.cancel()
        }
        bottomBannerAdService.loadingJobs.clear()
        bottomBannerAdService._adState.value = emptyMap()

        super.onCleared()
    }

    // Takes each cached native or banner ad view out of its parent ViewGroup, calls its dispose
    // hook, then empties the cache; requestedAdIds is left unchanged.
    internal fun disposeAds() {
        adsByClipId.values.forEach { clip ->
            clip.standardAdMetaData?.nativeAd?.let { nativeAd ->
                (nativeAd.nativeAdView.parent as? ViewGroup)
                    ?.removeView(nativeAd.nativeAdView)
                nativeAd.onDispose()
            }
            clip.standardAdMetaData?.bannerAd?.let { bannerAd ->
                (bannerAd.bannerAdView.parent as? ViewGroup)
                    ?.removeView(bannerAd.bannerAdView)
                bannerAd.onDispose()
            }
        }
        adsByClipId.clear()
    }

    // The paging config is stored only when it is enabled, otherwise null, and it is set before
    // loadInitialClips starts loading.
    init {
        mutableState.update {
            it.copy(
                pagingConfig = (clipGetPagingConfigUseCase.settingsRepository as SettingsRepositoryImpl)
                    .getSettings().clipPagingConfig
                    .takeIf { config -> config?.enabled == true }
            )
        }

        loadInitialClips()

        observeGlobalMuteState()
    }

    companion object {
        /**
         * Counts clips that are neither viewed nor ads, and returns 0 for a null feed. Example:
         * [viewed A, B, ad X, C] gives 2.
         */
        fun countUnviewedClips(feed: ClipFeedModel?): Int {
            return feed?.clips?.count { !it.isViewed && !it.isAd } ?: 0
        }
    }

    fun setOpenedReason(openedReason: OpenedReason) {
        viewModelScope.launch { OpenedReasonUpdater(this@ClipListViewModel, openedReason) }
    }

    // Restarts the viewed-duration timer that PauseTimerAction stops.
    fun resumeClipList() {
        // Leaves the start time alone while the timer is running, so a second call does not
        // restart the viewed duration.
        with(durationViewedManager) {
            if (!isRunning) {
                startTimeMs = System.currentTimeMillis()
                isRunning = true
            }
        }
    }

    // Each action goes to a new helper built on this ViewModel. Pull to refresh reuses the
    // reset-on-open path with PULL_TO_REFRESH as the reason.
    fun setAction(action: ClipListAction) {
        when (action) {
            ClipListAction.PauseTimer -> PauseTimerAction(this).invoke()
            ClipListAction.PullToRefresh -> ResetClipFeedOnOpen(this).invoke(OpenedReason.PULL_TO_REFRESH)
            ClipListAction.EndOfTheClips -> LoadClipsIfNeeded(this).invoke()
            is ClipListAction.Comment -> ClipIdHandler(this).invoke(action.clipId)
        }
    }

    // Drops the loaded clips and the feed saved under the clip key, so the next load fetches the
    // feed anew. `isClearClicked` is false when the list leaves the screen rather than on a clear
    // the user asked for; both clear the same way.
    fun clearClipFeed(isClearClicked: Boolean) {
        ((addViewedUseCase.repository as ClipRepositoryImpl).cacheDataSource as ClipMemoryDataSource)
            .cacheStorage.feeds.remove(clipKey)
        mutableState.update { it.copy(clipFeed = null, unViewedClipCount = 0) }
    }

    // Records the like (true) or its removal (false) in the clip player's liked-clip store.
    fun setLikeOrDislike(clipId: String, isLiked: Boolean) {
        val repository = addViewedUseCase.repository as ClipRepositoryImpl
        if (isLiked) ViewedClipsMarker(repository).markViewed(setOf(clipId)) else ViewedClipRemover(repository).unmarkViewed(clipId)
    }

    // Finds startClipId among the real clips by id or externalId, then searches for an ad slot
    // from that position. An empty start id, or one not found, starts at 0; a missing feed returns
    // without loading an ad. Example: for real clips [A, B, C] with startClipId equal to C's
    // externalId, the search starts at 2.
    internal fun updateCurrentIndex() {
        val startIndex =
            startClipId.takeIf { it.isNotEmpty() }?.let {
                val feed = state.value.clipFeed ?: return
                val clipsOnly = feed.clips.filter { clip -> !clip.isAd }
                clipsOnly.indexOfFirst { clip ->
                    clip.id == it || clip.externalId == it
                }.takeIf { index -> index >= 0 } ?: 0
            } ?: 0

        loadAdAtIndex(startIndex)
    }

    // Sends a clip-finished analytics event only when both a feed and a current clip exist and the
    // clip is a real clip with a non-empty id. The event carries the feed total and the current
    // audio decision.
    fun reportClipViewed() {
        state.value.clipFeed?.also { feed ->
            state.value.currentClip?.also { clip ->
                if (clip.isAd || clip.id.isEmpty()) return

                ClipFeedAnalyticsEvents.trackClipFinished(
                    clipAnalyticsManager,
                    clip,
                    clip.currentPosition,
                    clip.loopCount,
                    clip.analyticDurationViewed,
                    clipKey.collection,
                    searchInput,
                    clipKey.type,
                    feed.total,
                    clip.captionEnabled,
                    shouldPlayAudio(),
                    clipAnalyticsHolder.customAttributes,
                )
            }
        }
    }

    // Asks the audio controller for the initial clips mute state, using the theme's mute-toggle
    // setting (false when absent) and the current music stream volume, and returns the inverse.
    fun shouldPlayAudio(): Boolean {
        val muteEnabled = mutableState.value.settingsTheme?.behavior?.player?.showMuteToggle

        return !globalMuteStateManager.initialMuteState(
            AudioCategory.CLIPS,
            muteEnabled ?: false,
            clipAudioFocusManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
        )
    }
}
