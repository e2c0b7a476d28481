/*
 * Drives the tabbed clip player screen through one ClipTabsState flow, filled from a cached clip
 * feed, follow-category data, settings and the global clips mute state. On creation it picks one
 * feed path: it either observes the cache for the collection or fetches once for a search or start
 * clip, and later loads and retries go back through loadFeed or loadSingleClip. Non-skippable ads
 * run a TickerProgress countdown that updateAdProgress starts, syncs or tears down. That method
 * runs on clip change, on resume and when the followable layout is dismissed. resetAdState is the
 * one teardown path, used on ad interaction, close and onCleared.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import android.app.Activity
import android.media.AudioManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.cliprefactoring.data.cache.ClipMemoryCache
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeedMapper
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.CachedCategoriesFlow
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.data.repository.UserAttributeCategoriesFlow
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.domain.providers.ClipActionsProvider
import com.torsano.cliprefactoring.domain.providers.ClipShareHandler
import com.torsano.cliprefactoring.domain.providers.VolumeChangeManager
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedFetcher
import com.torsano.cliprefactoring.domain.usecase.clip.ClipLikeUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedGetFromCacheUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipFeedUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ObserveClipUseCase
import com.torsano.cliprefactoring.presentation.clip.single.PlaybackState
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAudioFocusManager
import com.torsano.data.ClipScopeId
import com.torsano.data.ads.StorytellerDelegateProvider
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.ads.entities.StorytellerGamAdAction
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.AudioController
import com.torsano.domain.audio.initialMuteState
import com.torsano.domain.audio.initialize
import com.torsano.domain.audio.isUnmuted
import com.torsano.domain.audio.muteStateFlow
import com.torsano.data.settings.theme.SettingsThemeMode
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerError
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.providers.ShareSuccessModel
import com.torsano.remote.common.result.OperationResult
import android.content.Context
import kotlinx.coroutines.delay
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.entities.NonSkippableAdsConfig
import com.torsano.domain.settings.search.SearchEnabledUseCase
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.AnalyticsLogger
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.domain.usecases.settings.SettingsUseCases
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.bottomsheet.WebViewPreloader
import com.torsano.ui.common.orFalse
import com.torsano.ui.common.orZero
import com.torsano.ui.compose.components.cards.ActionManager
import com.torsano.ui.pager.AdCountdownState
import com.torsano.ui.pager.Closed
import com.torsano.ui.pager.progress.sources.TickerProgress
import com.torsano.ui.search.SearchInput
import kotlinx.coroutines.Job
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.ui.compose.components.cards.ActionWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ClipTabsViewModel(
    private val startClipId: String,
    internal val clipKey: ClipKey,
    internal val searchInput: SearchInput?,
    private val autoPlay: Boolean,
    theme: UiTheme.Theme?,
    internal val analyticsParams: Map<String, Any>?,
    themeHolder: ContextThemeResolver,
    private val storytellerDelegateProvider: StorytellerDelegateProvider,
    private val clipFeedUpdateUseCase: GetClipsUseCase,
    private val clipListenFeedUseCase: ObserveClipUseCase,
    private val clipSearchFeedGetUseCase: ClipFeedFetcher,
    private val clipGetSingleClipWithFeedUseCase: GetClipFeedUseCase,
    private val actionManager: ActionManager,
    private val clipSharingManager: ClipShareHandler,
    private val webViewPreloader: WebViewPreloader,
    internal val clipAnalyticsManager: AnalyticsLogger,
    private val clipAdsAnalyticsManager: ClipAdsAnalyticsManager,
    private val clipFeedGetFromCacheUseCase: ClipFeedGetFromCacheUseCase,
    private val clipGetFollowCategoryStatusUseCase: ClipLikeUseCase,
    private val clipRepository: ClipRepositoryImpl,
    private val settingsThemeGetUseCase: SettingsThemeGetUseCase,
    private val globalMuteStateManager: AudioController,
    private val volumeChangeManager: VolumeChangeManager,
    settingsIsSearchEnabledUseCase: SearchEnabledUseCase,
    private val audioFocusManager: ClipAudioFocusManager,
    getNonSkippableAdsConfigUseCase: SettingsUseCases
) : ViewModel(), ClipActionsProvider {

    /**
     * Read once at construction, so later settings changes do not alter the countdown; its
     * duration sets each new ad timer.
     */
    internal val nonSkippableAdsConfig: NonSkippableAdsConfig =
        (getNonSkippableAdsConfigUseCase.settingsRepository as SettingsRepositoryImpl).getSettings().nonSkippableAdsConfig

    /**
     * Non-null only while an ad countdown exists. updateAdProgress checks it first, so at most one
     * timer runs at a time.
     */
    private var progressTimer: TickerProgress? = null
    /**
     * Once set, it blocks a new countdown for the current clip. onClipChanged clears it only when
     * the clip id actually changes.
     */
    internal var adInteracted = false
    /**
     * Collects banner or native ad action events for the ad being counted down. It is cancelled
     * whenever the countdown is reset or restarted.
     */
    private var adActionJob: Job? = null


    /**
     * The mute flag starts as the inverse of the global clips unmute state, and the search flag is
     * read from stored settings. Both are kept current later by the mute flow and by
     * observeSettings.
     */
    internal val mutableState = MutableStateFlow(
        ClipTabsState(
            isLoading = true,
            false,
            false,
            null,
            null,
            theme = theme ?: themeHolder.resolveTheme(),
            currentClip = null,
            Closed(),
            false,
            settingsTheme = settingsThemeGetUseCase.get(),
            isMuted = !globalMuteStateManager.isUnmuted(AudioCategory.CLIPS),
            FollowCategoryStatusModel(),
            currentTabType = ClipKey.Type.Default,
            isSearchEnabled = (settingsIsSearchEnabledUseCase.settingsRepository as SettingsRepositoryImpl)
                .getSettings().isSearchEnabled,
            nonSkippableAdsProgress = AdCountdownState(),
            isClipFullyVisible = false,
            fullyVisibleClipId = null,
            currentPlaybackState = null,
            playbackStateClipId = null,
        )
    )
    val state: StateFlow<ClipTabsState> = mutableState.asStateFlow()


    private var feedJob: Job? = null

    private var pendingFeedLoad = false

    private var audioFocusJob: Job? = null


    /**
     * Mute setup runs first because later code reads the mute state. The feed, follow status and
     * settings are then loaded on viewModelScope, so they are cancelled with the view model.
     */
    init {
        // Mute defaults are initialised only when theme settings exist. The device counts as
        // silent when the ringer is in silent or vibrate mode.
        state.value.settingsTheme?.let { settings ->
            globalMuteStateManager.initialize(
                AudioCategory.CLIPS,
                settings.getDefaultMuteState(),
                settings.getSilentMuteState(),
                settings.shouldPersistMuteState(),
                audioFocusManager.audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
                        || audioFocusManager.audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
            )
        }

        // Followed categories come from the local cache or from the user attributes, depending on the configured source.
        val categoriesFlow =
            if ((clipRepository.settingsRepository as SettingsRepositoryImpl).settings.source == "storyteller") {
                CachedCategoriesFlow(
                    (clipRepository.cacheDataSource as ClipMemoryDataSource).cacheStorage.followedCategories
                )
            } else {
                UserAttributeCategoriesFlow(clipRepository.followableCategoryDataSource)
            }
        // distinctUntilChanged drops repeated identical sets, so the followed map is rebuilt only
        // when the set really changes.
        categoriesFlow.distinctUntilChanged().onEach { handleStoredCategories(it) }
            .launchIn(viewModelScope)

        // The follow limits of the followable panel: what the server says the user may still follow.
        viewModelScope.launch {
            val followStatus = clipRepository.fetchFollowCategoryStatus()
            // On failure the state keeps its default FollowCategoryStatusModel.
            if (followStatus is OperationResult.Success) mutableState.update { it.copy(followCategoryStatusModel = followStatus.value) }
        }


        // Without a search input, autoPlay tries the cache first and otherwise forces a refresh.
        // With a search input, the single-clip or search path is used instead.
        if (searchInput == null) {
            if (autoPlay) viewModelScope.launch {
                loadInitialFeedFromCache()
            } else {
                loadFeed(pullToRefresh = true)
            }
        } else viewModelScope.launch {
            loadSingleClip(searchInput)
        }

        viewModelScope.launch {
            observeSettings()
        }

        // The flow reports whether sound is enabled, so the value is inverted to get isMuted.
        globalMuteStateManager.muteStateFlow(AudioCategory.CLIPS).onEach { soundEnabled ->
            observeMuteChanges(!soundEnabled)
        }.launchIn(viewModelScope)
    }

    internal fun handleGamAdAction(action: StorytellerGamAdAction) {
        // Pause and resume both set the flag and signal the ticker, so a suspended ticker wakes up
        // as well. Tapping an action button ends the countdown for good on this clip, and any
        // other action is ignored.
        when (action) {
            is StorytellerGamAdAction.NativeAdPaused -> {
                progressTimer?.apply {
                    running = false
                    resumeSignals.trySend(false)
                }
            }

            is StorytellerGamAdAction.NativeAdResumed -> {
                progressTimer?.apply {
                    running = true
                    resumeSignals.trySend(true)
                }
            }

            is StorytellerGamAdAction.NativeAdActionButtonTapped,
            is StorytellerGamAdAction.BannerAdActionButtonTapped -> {
                adInteracted = true
                resetAdState()
            }

            else -> {}
        }
    }

    /**
     * Safe to call repeatedly. The progress state is cleared only when a timer existed, but the ad
     * action job is cancelled every time.
     */
    internal fun resetAdState() {
        progressTimer?.let {
            it.job.cancel()
            it.ticker.cancel()
            // Detaching the callback stops a tick that is already scheduled from reaching
            // AdCountdownAction after the teardown.
            it.callback = null
            progressTimer = null
            mutableState.update { s ->
                s.copy(
                    nonSkippableAdsProgress = AdCountdownState(false, 0f, 0, false)
                )
            }
        }
        adActionJob?.cancel()
        adActionJob = null
    }

    /**
     * Audio counts as allowed when the initial mute state, given the silent-toggle setting and the
     * current music stream volume, is not muted.
     */
    internal fun isAudioAllowed(): Boolean {
        return !globalMuteStateManager.initialMuteState(
            AudioCategory.CLIPS,
            mutableState.value.settingsTheme?.getDefaultMuteState() == SettingsThemeMode.RESPECT_DEVICE_SILENT_TOGGLE,
            audioFocusManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        )
    }

    /**
     * The ad counts as active only when the current clip is an ad, is fully visible and matches
     * fullyVisibleClipId. For example, an ad clip that is fully visible with PLAYING state for its
     * own id creates a timer with the configured duration. The same clip while PAUSED creates
     * nothing until a later call sees it playing.
     */
    internal fun updateAdProgress() {
        val currentState = state.value
        val clip = currentState.currentClip ?: return
        val isPlaybackActive =
            currentState.isClipFullyVisible && currentState.fullyVisibleClipId == clip.id
        val isPlaying =
            currentState.currentPlaybackState?.let { it != PlaybackState.PAUSED && currentState.playbackStateClipId == clip.id } == true
        val isAd = clip.isAd && isPlaybackActive

        // An existing timer is only synced or torn down. The early return keeps a second timer
        // from being created over it.
        progressTimer?.let { timer ->
            if (isAd) {
                timer.running = isPlaying
                timer.resumeSignals.trySend(isPlaying)
            } else {
                resetAdState()
            }
            return
        }

        if (isAd && isPlaying && !adInteracted) {

            val durationMs = nonSkippableAdsConfig.duration

            progressTimer = TickerProgress(viewModelScope).apply {
                duration = durationMs
                running = true
                resumeSignals.trySend(true)
                callback = AdCountdownAction(this@ClipTabsViewModel, this@apply, durationMs)
            }
            adActionJob?.cancel()
            adActionJob = null
            // Ad actions are collected only for native ads. A banner ad takes precedence, so the
            // native ad is subscribed only when no banner exists.
            if (clip.isNativeAd) {
                if (clip.standardAdMetaData?.bannerAd != null) {
                    adActionJob = clip.standardAdMetaData?.bannerAd?.onAdAction
                        ?.onEach { handleGamAdAction(it) }
                        ?.launchIn(viewModelScope)
                    return
                }
                if (clip.standardAdMetaData?.nativeAd != null) {
                    adActionJob = clip.standardAdMetaData?.nativeAd?.onAdAction
                        ?.onEach { handleGamAdAction(it) }
                        ?.launchIn(viewModelScope)
                }
            }
        }
    }

    /**
     * Releases audio focus, drops the volume listener and stops the ad timer, so nothing keeps
     * running after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        audioFocusManager.release()
        audioFocusJob?.cancel()
        audioFocusJob = null
        volumeChangeManager.listener = null


        resetAdState()

    }

    private fun loadFeed(pullToRefresh: Boolean) {
        // An empty collection has nothing to observe, so the feed stays in its loading state.
        if (clipKey.collection.isEmpty()) return


        // Cancelling the previous collection leaves one observer writing feed updates. A refresh
        // uses the key without its hash code.
        feedJob?.cancel()
        val keyToUse = if (pullToRefresh) clipKey.copyWithoutHashCode() else clipKey
        feedJob =
            clipListenFeedUseCase.observeClip(clipKey = keyToUse)
                .onEach { result ->
                    handleFeedUpdate(pullToRefresh, result)
                }
                .launchIn(viewModelScope)


    }

    /**
     * The cached feed is looked up under the current tab's type. On the Following tab, for
     * example, the key has type Following, and a missing cache entry gives 0.
     */
    internal fun getFeedTotal(): Int {
        val key = clipKey.copy(type = state.value.currentTabType)
        val cachedFeed =
            (clipFeedGetFromCacheUseCase.repository.cacheDataSource as ClipMemoryDataSource).getFeed(key)
        val model: ClipFeedModel? = cachedFeed?.let { CachedClipFeedMapper.toModel(it) }
        return model?.total.orZero()
    }

    override fun handleAction(activity: Activity, action: Action) {
        // Native ads ignore action taps completely. Other ads mark the interaction and stop the
        // countdown before the action is dispatched.
        if (state.value.currentClip?.isNativeAd.orFalse()) return

        if (state.value.currentClip?.isAd.orFalse()) {
            adInteracted = true
            resetAdState()
        }


        viewModelScope.launch {
            handleActionAsync(activity, action)
        }
    }

    private suspend fun handleActionAsync(activity: Activity, action: Action) {
        actionManager.handleAction(activity, ActionWrapper.Clip(action, null, ClipScopeId(searchInput)))
    }

    /** A cached feed replaces the shown one; with nothing cached yet the feed is fetched into the cache. */
    private suspend fun handleFeedUpdate(pullToRefresh: Boolean, result: CachedClipFeed?) {
        if (result == null) {
            // A refresh fetches with the same hash-less key that loadFeed observes. Only a failure
            // changes the state here.
            val fetched = clipFeedUpdateUseCase.getClips(if (pullToRefresh) clipKey.copyWithoutHashCode() else clipKey, refresh = pullToRefresh)
            if (fetched is OperationResult.Failure) onLoadFailed(null, fetched.exception)
            return
        }
        val feed = CachedClipFeedMapper.toModel(result)
        mutableState.update {
            // A clip that is already current is kept, and otherwise the first clip is used. An
            // empty feed gives a null current clip and sets isFeedEmpty.
            it.copy(isLoading = false, isError = false, error = null, clipFeedModel = feed,
                isFeedEmpty = feed.clips.isEmpty(), currentClip = it.currentClip ?: feed.clips.firstOrNull())
        }
    }

    private fun loadInitialFeedFromCache() {
        // On a cache hit the full key is observed without a refresh. On a miss the hash-less key
        // is refreshed.
        val cached = (clipFeedGetFromCacheUseCase.repository.cacheDataSource as ClipMemoryDataSource).getFeed(clipKey)
        if (cached == null) loadFeed(pullToRefresh = true) else loadFeed(pullToRefresh = false)
    }

    private suspend fun loadSingleClip(input: SearchInput) {
        // A non-empty startClipId loads the feed around that clip, and otherwise the search input
        // is fetched. Either way the current clip is reset to the first result.
        val result = if (startClipId.isNotEmpty()) clipGetSingleClipWithFeedUseCase.getClipFeed(clipKey, startClipId)
        else clipSearchFeedGetUseCase.fetchFeed(input)
        when (result) {
            is OperationResult.Success -> mutableState.update {
                it.copy(isLoading = false, isError = false, clipFeedModel = result.value,
                    isFeedEmpty = result.value.clips.isEmpty(), currentClip = result.value.clips.firstOrNull())
            }
            is OperationResult.Failure -> onLoadFailed(null, result.exception)
        }
    }

    /**
     * Reads the settings once. "Following" becomes the tab title when the settings do not set one.
     */
    private fun observeSettings() {
        val settingsTheme = settingsThemeGetUseCase.get()
        mutableState.update {
            it.copy(settingsTheme = settingsTheme, followingTabTitle = settingsTheme?.behavior?.following?.feedTitles?.following ?: "Following")
        }
    }

    private fun observeMuteChanges(isMuted: Boolean) {
        mutableState.update { it.copy(isMuted = isMuted) }
    }

    private fun handleStoredCategories(categories: Set<String>) {
        // Every stored id maps to true; for example, {"a", "b"} becomes {a=true, b=true}.
        mutableState.update { it.copy(followedCategories = categories.associateWith { true }) }
    }

    fun load() {
        // Starts observing only when no feed job exists yet and the screen is not in search mode.
        if (feedJob == null && searchInput == null) loadFeed(pullToRefresh = false)
    }

    fun onResume() = updateAdProgress()

    fun onPause() {
        // Pausing stops the ticking but keeps the timer. onResume then resyncs it through
        // updateAdProgress.
        progressTimer?.running = false
    }

    fun onRetry() {
        mutableState.update { it.copy(isLoading = true, isError = false, error = null) }
        // Retries the same path that init chose, and a feed retry always refreshes.
        if (searchInput == null) loadFeed(pullToRefresh = true) else viewModelScope.launch { loadSingleClip(searchInput) }
    }

    fun onClose() {
        feedJob?.cancel()
        resetAdState()
    }

    fun onClipChanged(activity: Activity, clip: ClipModel) {
        // Reselecting the same clip keeps its interaction flag, so the countdown does not restart
        // on that ad.
        if (state.value.currentClip?.id != clip.id) adInteracted = false
        mutableState.update {
            // The followable category becomes the clip's first followable category, or null when
            // it has none.
            it.copy(currentClip = clip, followableCategory = clip.categories.firstOrNull { c -> c.isFollowable })
        }
        updateAdProgress()
    }

    fun onLoadFailed(context: Context?, error: Throwable) {
        mutableState.update {
            // Errors that are not StorytellerError are wrapped in GenericError. A Throwable that
            // is not an Exception is wrapped with null.
            it.copy(isLoading = false, isError = true, error = error as? StorytellerError ?: StorytellerError.GenericError(error as? Exception))
        }
    }

    fun onPageChanged(page: Int) {
        // Page 1 is the Following tab, and every other page index maps to Default.
        mutableState.update { it.copy(currentTabType = if (page == 1) ClipKey.Type.Following else ClipKey.Type.Default) }
    }

    fun onCategorySelected(category: StorytellerCategory) {
        mutableState.update { it.copy(followableCategory = category) }
    }

    /** A tap or back press during a non-skippable ad flashes the countdown bar. */
    fun onProgressTapped() {
        viewModelScope.launch {
            mutableState.update { it.copy(nonSkippableAdsProgress = it.nonSkippableAdsProgress.copy(isPulseHighlight = true)) }
            // The highlight lasts 200 ms before it is switched off again.
            delay(200)
            mutableState.update { it.copy(nonSkippableAdsProgress = it.nonSkippableAdsProgress.copy(isPulseHighlight = false)) }
        }
    }

    fun onProgressBackPressed() = onProgressTapped()

    fun onShareClicked(activity: Activity, clip: ClipModel) {
        // The share carries the cached total for the current tab and the mute state at the moment
        // of the click.
        clipSharingManager.shareClip(
            ShareSuccessModel(clip, clipKey, getFeedTotal(), searchInput, state.value.isMuted, analyticsParams)
        )
    }

    fun onLikeClicked(clip: ClipModel, clipAnalyticsHolder: ClipAnalyticsHolder) {
        mutableState.update { it.copy(currentClip = clip) }
    }

    fun onFollowClicked(category: StorytellerCategory) {
        // The id is the external id, or the name when that is null. The same id is used for the
        // lookup, the repository call and the map update.
        val id = category.externalId ?: category.name
        val followed = state.value.followedCategories[id] == true
        viewModelScope.launch {
            if (followed) clipRepository.unfollowCategory(id, category.type) else clipRepository.followCategory(id, category.type)
            // The local map is flipped after the repository call returns, whatever that call
            // returned.
            mutableState.update { it.copy(followedCategories = it.followedCategories + (id to !followed)) }
        }
    }

    fun onFollowableLayoutDismissed(activity: Activity, clip: ClipModel?) {
        // Closing the layout re-checks the ad state, so a countdown can resume or start.
        updateAdProgress()
    }
}
