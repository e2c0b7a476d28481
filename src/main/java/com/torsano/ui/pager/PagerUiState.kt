/*
 * PagerUiState is the view model for one story in the pager. It looks up that story's state in the
 * shared data store and combines the active page, page visibility, the resume flag and the overlay
 * state into Boolean flows that drive pausing, subtitles, the action UI and the ad UI. Pause
 * decisions go to loadingManager. Action taps go to HandlePageAction, and shares go out either as
 * a text intent or through ShareDownloadedPage. Visibility only changes through setPageSelected,
 * and only for the page that is currently active.
 */
package com.torsano.ui.pager

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesReader
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore
import com.torsano.data.ClipScopeId
import com.torsano.data.StoryPageState
import com.torsano.data.download.DownloadService
import com.torsano.data.platform.LoggingService
import com.torsano.data.preloading.PreFetchable
import com.torsano.data.preloading.VideoPreloadManager
import com.torsano.device.sharing.StorySharer
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.settings.entities.ActionType
import com.torsano.domain.settings.entities.NonSkippableAdsConfig
import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.domain.usecases.settings.SettingsUseCases
import com.torsano.domain.usecases.subtitle.SubtitlePreferenceUseCase
import com.torsano.ui.bottomsheet.WebViewContainer
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.compose.components.cards.ActionManager
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.datasource.DataSourceComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The story's view model: StoryViewModelFactory builds it, page view models read it under these names. */
internal typealias StoryPageViewModel = PagerUiState
internal typealias StoryViewModel = PagerUiState

internal class PagerUiState(
    storyId: String,
    private val storyPagerViewModel: StoryPagerViewModel,
    internal val playbackMode: PlaybackMode,
    internal val scope: DataSourceComponent,
    private val loadingManager: LoadingManager,
    internal val downloadService: DownloadService,
    internal val loggingService: LoggingService,
    private val webViewPreloader: WebViewContainer,
    private val subtitleGlobalSetUseCase: SubtitlePreferencesReader,
    private val subtitleGlobalEnabledUseCase: SubtitlePreferencesStore,
    private val subtitleStateFlowUseCase: SubtitlePreferenceUseCase,
    internal val actionManager: ActionManager,
    getNonSkippableAdsConfigUseCase: SettingsUseCases
) : ViewModel(), LifecycleObserver, PreFetchable {

    /**
     * Holds the running media share, so that starting a new MEDIA share cancels the one before it.
     */
    private var shareJob: Job? = null

    /**
     * Set only by dismissAd, and nothing here sets it back to false. Once it is true, reload stops
     * emitting adInProgress.
     */
    internal var adDismissed: Boolean = false

    /**
     * Updated only while something collects pageEvents, so it stays null until the first collected
     * update.
     */
    internal var currentPageId: String? = null

    private val analyticsTracker = storyPagerViewModel.playbackAnalytics

    /**
     * Resolved on the first LINK share. Both casts throw ClassCastException if scope is not a
     * ClipsComponent or the service is not a StorySharer.
     */
    internal val sharingManagerLazy = lazy {
        (scope as ClipsComponent).sharingService.get() as StorySharer
    }

    internal val shareParams = storyPagerViewModel.sessionParams

    private val storyStore = storyPagerViewModel.dataLoader

    val pageVisibleFlow = MutableStateFlow(false)

    val readyFlow = MutableStateFlow(false)

    /**
     * Read once, at construction, so later settings changes do not reach this instance.
     */
    val nonSkippableAdsConfig: NonSkippableAdsConfig =
        getNonSkippableAdsConfigUseCase.settingsRepository.getSettings().nonSkippableAdsConfig

    /**
     * With no replay, one buffer slot and DROP_OLDEST, tryEmit always succeeds and only the newest
     * unconsumed update is kept. New subscribers see no earlier progress.
     */
    private val pageEventFlow = MutableSharedFlow<PageProgressUpdate>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val pageEvents: Flow<PageProgressUpdate> = pageEventFlow.onEach { update ->
        currentPageId = update.pageId
    }

    internal val uiStateFlow = MutableStateFlow(AdCountdownState())
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Starts Closed. OverlayHolder wraps the same mutable flow, so changes made through it appear
     * in overlayState.
     */
    private val overlayFlow = MutableStateFlow<BottomSheetState>(Closed())
    val overlayState = overlayFlow.asStateFlow()
    val overlayHolder = OverlayHolder(overlayFlow)

    // Falls back to the empty state when the store holds nothing for this story
    internal val storyState = storyStore.storiesData[storyId] ?: StoryPageState.NO_STORY_DATA

    /**
     * True only when PageConditionFlow emits true and the page is selected. Eagerly starts
     * collecting at construction, and the value stays false until both upstreams emit.
     */
    val combinedState: StateFlow<Boolean> = PageConditionFlow(storyState.activePage, this)
        .combine(pageVisibleFlow) { pageCondition, isPageVisible ->
            pageCondition && isPageVisible
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    /**
     * Cold flow that is true for a visible page that is not an ad.
     */
    val subtitleFlow = storyState.activePage.combine(pageVisibleFlow) { page, isVisible ->
        isVisible && !page.isAd
    }

    /**
     * For example, combined true with a non-native page whose action is STORY gives true. A STORE
     * action with blank text gives false through isActionable.
     */
    val storyPageFlow = combinedState.combine(storyState.activePage) { combined, page ->
        combined && !page.isNativeAd() && isActionable(page)
    }

    /**
     * Set to true by shareStory and to false by onResume. A true value counts as a reason to
     * pause.
     */
    val resumedFlow = MutableStateFlow(false)

    val pageAdFlow = storyState.activePage.combine(pageVisibleFlow) { page, isPageVisible ->
        page.isAd && isPageVisible
    }

    init {
        // Starts web preloading for every page of the story as soon as the view model exists.
        viewModelScope.launch {
            webViewPreloader.preload(storyState.story.pages)
        }

        storyState.activePage.onEach { page ->
            loggingService.log(
                "PAGER: flow: ${page.id}",
                "Storyteller"
            )
        }.launchIn(viewModelScope)

        // shouldPause is resumed, or a hidden page, or an open overlay. Example: resumed false,
        // visible true, overlay false gives false, so playback runs; a share then sets resumed
        // true and playback pauses. drop(1) skips the first combined value, so loadingManager is
        // not configured from the starting defaults. After that, each active-page change reapplies
        // the latest decision.
        resumedFlow.combine(pageVisibleFlow) { resumed, pageVisible ->
            resumed || !pageVisible
        }.combine(overlayHolder) { resumed, overlayOpen ->
            resumed || overlayOpen
        }.drop(1).combine(storyState.activePage) { shouldPause, _ ->
            loadingManager.configure(
                playbackMode = playbackMode,
                shouldPause = shouldPause
            )
        }.launchIn(viewModelScope)

        overlayState.onEach { overlay ->
            loggingService.log("PAGER: overlay = $overlay", "Storyteller")
        }.launchIn(viewModelScope)
    }

    val isAdStory = storyState.story.isAd

    /**
     * Tracking is skipped only for a NONE action type, so a page with a null action is still
     * tracked. Standard ads and pages without an action go no further. An ad page is dismissed
     * before its action runs.
     */
    fun onActionClicked(activity: FragmentActivity) {
        val page = storyState.activePage.value

        if (page.action?.type != ActionType.NONE) {
            analyticsTracker.trackActionButtonTapped(
                story = storyState.story,
                page = page
            )
        }

        if (!page.isStandardAd && page.action != null) {
            if (page.isAd) {
                dismissAd()
            }
            viewModelScope.launch {
                HandlePageAction(this@PagerUiState, activity, page)()
            }
        }
    }

    /**
     * Checks the pager's focus state rather than pageVisibleFlow.
     */
    fun isAdPageVisible(): Boolean {
        return storyState.activePage.value.isAd && storyPagerViewModel.isFocusedState.value
    }

    fun reload() {
        viewModelScope.launch {
            if (!adDismissed) storyPagerViewModel.adInProgress.emit(true)
        }
    }

    /**
     * Casts scope the same way as the sharing lookup, then closes actionManager.
     */
    override fun onCleared() {
        super.onCleared()
        // Cancels the preloads this view model requested
        ((scope as ClipsComponent).parent.videoPreloadServiceProvider.get() as VideoPreloadManager).cancelPreFetch(this)
        actionManager.close()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Clearing the flag lets the pause pipeline resume playback after returning from a share.
        resumedFlow.value = false
        if ((scope as ClipsComponent).application is ClipScopeId) {
            Storyteller.isStoryPlayerVisible = false
        }
    }

    /**
     * Tracking happens only when fromButton is false. Every share method sets resumedFlow to true,
     * which pauses playback until the next ON_RESUME. Share methods other than LINK and MEDIA do
     * nothing beyond that.
     */
    fun shareStory(fromButton: Boolean) {
        val page = storyState.activePage.value

        if (!fromButton) {
            analyticsTracker.trackStoryShareButtonTapped(
                story = storyState.story,
                page = page
            )
        }

        resumedFlow.value = true

        if ((scope as ClipsComponent).application is ClipScopeId) {
            Storyteller.isStoryPlayerVisible = true
        }
        when (page.shareMethod) {
            ShareMethod.LINK -> {
                val shareManager = sharingManagerLazy.value
                val story = storyState.story
                loggingService.log(
                    "e: shareLink, contentUrl = ${page.action?.url}, storyId = ${page.storyId}, playbackMode = $playbackMode",
                    "Storyteller"
                )
                val title = story.titles.longDisplay
                // The text is built from the long title and the page deep link, with false passed
                // as the last argument.
                val shareText = shareManager.getSharingTextUseCase.getSharingText(
                    story.titles.longDisplay,
                    page.deepLink,
                    page,
                    false
                )
                // A plain-text ACTION_SEND with the title as subject. launchShare also receives
                // the story, page, mode and session params.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                shareManager.launchShare(intent, story, page, playbackMode, shareParams)
            }
            ShareMethod.MEDIA -> {
                shareJob?.cancel()
                shareJob = viewModelScope.launch {
                    loggingService.log("PAGER: share page ${page.id}", "Storyteller")
                    ShareDownloadedPage(this@PagerUiState, page)()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Ignores calls for any page that is not active and returns false, so a stale pager callback
     * cannot change visibility.
     */
    fun setPageSelected(selected: Boolean, pageId: String): Boolean {
        if (storyState.activePage.value.id != pageId) return false
        pageVisibleFlow.value = selected
        return true
    }

    /**
     * Also resets the countdown state and clears the pager's adInProgress flag.
     */
    fun dismissAd() {
        adDismissed = true
        uiStateFlow.value = AdCountdownState()
        storyPagerViewModel.adInProgress.value = false
    }

    /**
     * The duration always comes from the active page, even when pageId names another page.
     */
    fun emitPageProgress(progress: Float, pageId: String): Boolean = pageEventFlow.tryEmit(
        PageProgressUpdate(
            progress,
            storyState.activePage.value.duration.toFloat(),
            pageId
        )
    )

    companion object {
        // Native ads are never actionable. STORE needs both text and a store bundle id. STORY,
        // STORY_CATEGORY, CLIP, CLIP_COLLECTION and SHARE always qualify. Every other type,
        // including NONE and a missing action, needs both a url and text.
        fun isActionable(page: Page): Boolean {
            if (page.isNativeAd()) return false

            return when (page.action?.type) {
                ActionType.STORE -> {
                    // Blank strings count as missing, just like null.
                    !page.action?.text.isNullOrBlank() && !page.action?.playStoreBundleId.isNullOrBlank()
                }
                ActionType.STORY,
                ActionType.STORY_CATEGORY,
                ActionType.CLIP,
                ActionType.CLIP_COLLECTION,
                ActionType.SHARE -> true
                else -> {
                    !page.action?.url.isNullOrBlank() && !page.action?.text.isNullOrBlank()
                }
            }
        }
    }
}
