/*
 * Backs a story page that has poll engagement. It derives the poll result, option and answered
 * flows from the poll state shared through the pager view model. Page progress comes either from
 * the video player or from a TickerProgress whose callback reports progress and advances pages.
 * All derived flows are shared eagerly in viewModelScope, so they start during construction.
 * Initializers run in declaration order, so shouldStart and the progress source exist before the
 * last init block subscribes to them.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import com.torsano.data.StorytellerDataSource
import com.torsano.data.PollState
import com.torsano.data.preloading.DefaultVideoPreloadService
import com.torsano.data.preloading.PreFetchable
import com.torsano.data.preloading.VideoPreloadService
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.usecases.analytics.PlaybackTracker
import com.torsano.domain.usecases.data.DataPlaceholder
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.customviews.StorytellerPlayerView
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.progress.sources.TickerProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class StoryPageViewModel(
    dataSource: StorytellerDataSource,
    storyViewModel: StoryViewModel,
    storyId: String,
    pageId: String,
    scope: DataSourceComponent,
    val playbackMode: String,
    map: Map<*, *>?,
    settingsRepository: SettingsRepository,
    val storytellerPlayer: BasePlayer,
    val videoPreloadService: VideoPreloadService,
) : BasePageViewModel(
    dataSource,
    storyViewModel,
    storyId,
    pageId,
    scope,
    map,
    storytellerPlayer,
    settingsRepository,
), PreFetchable {

    val dataPlaceholder = DataPlaceholder()
    val poll = page.engagementData.poll
    val options = poll.options

    // Shares the poll state already held for this page, or the default one
    val pollState = (synchronized(storyPagerViewModel) { storyPagerViewModel.pollStates }[pageId]
        ?: PollState(MutableStateFlow(null))).selectedOption
    /**
     * An empty question yields false, so the poll counts as untitled.
     */
    val hasTitle = poll.question.isNotEmpty()

    /**
     * The selected option goes through PollStateMappedFlow and then PollStateResultFlow, and the
     * result is held as null until the first value arrives.
     */
    val pollResult = PollStateResultFlow(PollStateMappedFlow(pollState, this))
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * Option states are built in two eager stages, poll options from pollResult and then
     * per-option items; both start as empty lists, so the UI has a value before any poll state
     * arrives.
     */
    val optionStates = PollOptionItemsFlow(
        PollOptionsFlow(pollResult, this)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList(),
            ),
        this,
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )

    /**
     * Stays false until PollStateFlagFlow emits from the shared selected option.
     */
    val isAnswered = PollStateFlagFlow(pollState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )
    val selectedOption = MutableStateFlow<Any?>(null)

    init {
        // Only video pages reset playback tracking and start the background preloader; launch
        // keeps the constructor from waiting on the preloader.
        if (page.isVideo()) {
            PlaybackTracker(
                analyticsUseCases.value,
                storytellerPlayer,
                delayFetcher,
                poolManager,
                page,
                viewModelScope,
                ad
            ).reset()
            viewModelScope.launch {
                PageBackgroundPreloader(this@StoryPageViewModel).invoke()
            }
        }
        // Every emission of progressDurationSet is reported until viewModelScope is cancelled.
        progressDurationSet
            .onEach {
                PageDurationReporter(this).invoke(it)
            }.launchIn(viewModelScope)
    }

    val pendingResult = MutableStateFlow<Any?>(null)

    /**
     * Both start false and feed preloadReady only for non-video pages.
     */
    val isTransitionOver = MutableStateFlow(false)
    val isPlaying = MutableStateFlow(false)

    // Video pages follow the player's readiness instead of the page's own state
    val preloadReady = isPlaying.combine(isTransitionOver) { playing, transitionOver ->
        playing && transitionOver
    }.let {
        // Video pages drop the combined flow and follow the player's isReady; they require the
        // player to be a StorytellerPlayerView, or the cast throws.
        if (page.isVideo()) {
            PlayerReadyFlow((storytellerPlayer as StorytellerPlayerView).isReady)
        } else {
            it
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /**
     * Start is requested only when no duration is set yet, the page id is among the loaded or
     * loading pages, and the story's transition flag is exactly false; a null list or a null flag
     * counts as no match.
     */
    val shouldStart = combine(
        progressDurationSet,
        storyViewModel.pages,
        storyViewModel.loadingPages,
        storyViewModel.transitionOver
    ) { durationSet, pages, loadingPages, isTransitionOver ->
        !durationSet &&
                (pages?.contains(pageId) == true ||
                        loadingPages?.contains(pageId) == true) &&
                isTransitionOver == false
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    init {
        // Each playback request starts video playback through VideoPlaybackStarter with this story
        // id.
        playbackRequests
            .onEach {
                VideoPlaybackStarter(this, storyId).invoke(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The page duration is multiplied by 1000 for the ticker, so 5 becomes 5000.
     */
    val progressSource = TickerProgress(viewModelScope).apply {
        duration = page.duration * 1000L
        // Inside apply, this is the ticker itself, which lets the callback stop it; the view model
        // is passed explicitly.
        callback = ProgressPollAction(storyViewModel, this, pageId, this@StoryPageViewModel)
    }

    init {
        // Each change of the selected poll option goes through ProgressResumeDelayer.
        pollState
            .onEach { state ->
                ProgressResumeDelayer(this).invoke(state)
            }
            .launchIn(viewModelScope)

        // As a StateFlow, shouldStart does not redeliver equal values, so the handler runs once
        // per change, false included.
        shouldStart.onEach { isStartRequested ->
            StartRequestHandler(this, pageId).invoke(isStartRequested)
        }.launchIn(viewModelScope)

        (storytellerPlayer as? StorytellerPlayerView)?.let { player ->
            progressDurationSet.combine(
                player.errorState
            ) { durationSet, ended ->
                PlayerRestartCollector(this).invoke(durationSet, ended)
            }.launchIn(viewModelScope)
        }

        // When the player is a StorytellerPlayerView, duration and error state are also combined
        // above for restarts.
        durationUpdates
            .onEach {
                ProgressDurationCollector(this, storyViewModel).invoke(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Because preloadReady is shared eagerly, callers get its current value at once.
     */
    override fun canPreload(): StateFlow<Boolean> = preloadReady

    /**
     * Stops preloading on behalf of this page.
     */
    override fun onCleared() {
        // Base cleanup runs first; unregistering requires the service to be a
        // DefaultVideoPreloadService, or the cast throws.
        super.onCleared()
        (videoPreloadService as DefaultVideoPreloadService).unregister(this)
    }

    companion object
}
