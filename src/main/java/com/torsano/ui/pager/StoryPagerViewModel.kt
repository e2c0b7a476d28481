/*
 * Holds the state of the story pager screen: the story list and active story from the data loader,
 * along with mute, focus, loading and close-request flows. Both requestFinish and DismissScreen
 * screen events emit an InternalCloseRequest into dismissRequest, and events maps each one to a
 * RequestFinishEvent. The init blocks set up analytics, loading logs and the starting mute state,
 * and subscribe to screen events. Resume and pause start and stop the tracker's view timer.
 * onCleared ends the interaction session, requests a tile animation and releases loaded stories,
 * pages and ads.
 */
package com.torsano.ui.pager

import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.torsano.data.DataScope
import com.torsano.data.PagerDataSource
import com.torsano.data.StoryPagerViewModel as StoryDataLoader
import com.torsano.data.StoryStore
import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.InteractionServiceImpl
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.data.settings.theme.SettingsThemeMode
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.AudioController as GlobalMuteStateManager
import com.torsano.domain.audio.initialMuteState
import com.torsano.domain.audio.muteStateFlow
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.InteractionSession
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.analytics.StoryAnalyticsTracker as PlaybackAnalyticsImpl
import com.torsano.ui.common.BaseViewModel
import com.torsano.ui.common.orFalse
import com.torsano.ui.common.TileAnimationRequesterImpl
import com.torsano.ui.compose.components.cards.PendingStoryAction
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi
import com.torsano.ui.di.datasource.ScopeContainer
import com.torsano.ui.pager.delegates.CloseTimeDelegate
import com.torsano.ui.pager.screenevents.ScreenDismissManager as DismissScreenCompletionCoordinator
import com.torsano.ui.pager.screenevents.ScreenEventBus as ScreenEventsFlow
import com.torsano.ui.pager.screenevents.DismissScreen
import com.torsano.ui.pager.screenevents.ScreenEvent
import com.torsano.ui.di.datasource.getComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * screenEventsFlow and storyAudioFocusManager are plain constructor parameters, so they are only
 * usable in property initializers and init blocks.
 */
internal class StoryPagerViewModel(
    val dataSource: PagerDataSource,
    val scope: DataScope,
    val scopeContainer: ScopeContainer,
    val playbackMode: PlaybackMode,
    val openedReason: OpenedReason,
    val sessionParams: Map<String, Any>?,
    val interactionService: InteractionService,
    screenEventsFlow: ScreenEventsFlow,
    val dismissScreenCompletionCoordinator: DismissScreenCompletionCoordinator,
    val globalMuteStateManager: GlobalMuteStateManager,
    storyAudioFocusManager: AudioFocusController
  ) : BaseViewModel(), LifecycleObserver {
  
  
    /**
     * Taken once from the data source; the stories, active story and page lookups below all read
     * this loader.
     */
    val dataLoader: StoryDataLoader = dataSource.storyLoader
  
  /**
   * A child of viewModelScope, because its Job's parent is the view model's job. It is cancelled
   * when the view model is cleared, but cancelling it leaves viewModelScope running.
   */
  val lifecycleScope = CoroutineScope(viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext.job))
  
  /**
   * These three lazies look up the component for scope on first access only and keep the result.
   */
  val tileAnimationRequester by lazy { scopeContainer.getComponent(scope).tileAnimationRequester }
  
  val useCases by lazy { scopeContainer.getComponent(scope).resetStoriesUseCase }
  
  val tracker by lazy { scopeContainer.getComponent(scope).storyTracker }
  
  val isLoading = MutableStateFlow(false)
  
  init {
      // Calling lazy{}.value at once makes the lookup eager. The cast requires the analytics use
      // case to be the tracker type.
      val analytics = lazy { scopeContainer.getComponent(scope).analyticsEventUseCase.get() }.value as PlaybackAnalyticsImpl
      analytics.playbackMode = playbackMode
      analytics.coroutineScope = viewModelScope
      // The first page of this pager is opened for the reason the pager was opened
      analytics.openedReason = openedReason
  
      // Logs the cause when the loader's loading flow completes: null on normal completion, or the
      // exception on failure or cancellation.
      dataLoader.loading.onCompletion {
        (StorytellerDi.component() as StorytellerComponent).loggingServiceProvider.get().info("L2: onCompletion = $it", "Storyteller")
      }.launchIn(viewModelScope)
  
      // Every data-loaded emission clears isLoading.
      dataSource.dataLoadedFlow.onEach {
        isLoading.value = false
      }.launchIn(viewModelScope)
  
      val themeLazy = lazy { scopeContainer.getComponent(scope).settingsTheme }
      val theme: SettingsTheme? = themeLazy.value
      // The starting mute state comes from the global manager. Its inputs are whether the theme's
      // default mute mode respects the device silent toggle (false when the theme is null) and the
      // current music stream volume.
      tracker.muteState = globalMuteStateManager.initialMuteState(
          AudioCategory.STORIES,
          theme?.getDefaultMuteState() == SettingsThemeMode.RESPECT_DEVICE_SILENT_TOGGLE,
          storyAudioFocusManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        )
    }
  
  val enabled = MutableStateFlow(false)
  
  val isPagerVisible = MutableStateFlow(false)
  
  val _playbackProgress = MutableStateFlow(0f)
  
  val muteState = globalMuteStateManager.muteStateFlow(AudioCategory.STORIES)
  
  /**
   * With no replay, a close request reaches only collectors present when it is emitted. With a
   * large buffer and DROP_OLDEST, tryEmit never suspends or fails; once collectors fall 8192
   * requests behind, the oldest are dropped.
   */
  val dismissRequest = MutableSharedFlow<InternalCloseRequest>(
    replay = 0,
    extraBufferCapacity = 8192,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  
  /**
   * Same delivery rules as dismissRequest, exposed read-only as dismissResult.
   */
  val dismissResultEvents = MutableSharedFlow<Any>(
    replay = 0,
    extraBufferCapacity = 8192,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  
  val dismissResult = dismissResultEvents.asSharedFlow()
  
  val htmlErrRequest = MutableStateFlow(false)
  
  val htmlErrRequestState = htmlErrRequest.asStateFlow()
  
  val htmlErrRequestData = MutableStateFlow<Any?>(null)
  
  val htmlErrRequestDataState = htmlErrRequestData.asStateFlow()
  
  /**
   * Unlike the dismiss flows, this replays up to 8192 past page changes to each new collector.
   */
  val onPageChanged = MutableSharedFlow<Any>(
    replay = 8192,
    extraBufferCapacity = 8192,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  
  /**
   * Started eagerly, so it follows the loader's list from construction on. It holds two spacer
   * stories until the loader's first value arrives.
   */
  val stories = dataLoader.pagerStories.map { it }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.Eagerly,
    initialValue = listOf(Story.SPACER, Story.SPACER)
  )
  
  /**
   * When this is null, currentStory reads as Story.EMPTY.
   */
  val selectedStory = dataLoader.activeStory
  
  /**
   * Initializers and init blocks run top to bottom. This block can read currentStory only because
   * selectedStory is assigned above it.
   */
  init {
      (StorytellerDi.component() as StorytellerComponent).loggingServiceProvider.get()
        .info("L2: dataLoaded, stories = $stories, currentStory = ${currentStory.id}", "Storyteller")
  
      // Screen events are collected for the view model's lifetime; onScreenEvent ignores all but
      // DismissScreen.
      screenEventsFlow.events.onEach { event ->
        onScreenEvent(event)
      }.launchIn(viewModelScope)
    }
  
  /**
   * Has no replay or buffer, so an emit with no subscribers is lost, and with subscribers it
   * suspends until each has received the value.
   */
  val socialInitState = MutableSharedFlow<Any>()
  
  val socialInitEvents = socialInitState.asSharedFlow()
  
  val closeTimeDelegate by lazy { CloseTimeDelegate() }
  
  val currentStory: Story
    get() = selectedStory.value ?: Story.EMPTY
  
  val currentPage: Page?
    get() {
          // Finds the loaded entry whose story id matches the current story and returns its active
          // page. It returns null when no entry matches or the entry has no active page.
          return dataLoader.storiesData.values.firstOrNull { it.story.id == currentStory.id }?.activePage?.value
        }
  
  /**
   * Inside requestFinish, this property is shadowed by the pageIndex parameter.
   */
  var pageIndex : Int = 0
  
  var isResumed : Boolean = false
  
  var isActive : Boolean = false
  
  /**
   * A manual, animated close with a known reason and no pending action.
   */
  fun finish(closedReason: ClosedReason) {
          requestFinish(true, closedReason, presentationType = null)
        }
  
  /**
   * Records the request time and emits a close request for the current story. The pager itself
   * does not close here; that is left to collectors of events or dismissRequest.
   */
  fun requestFinish(
    manualClose: Boolean,
    closedReason: ClosedReason? = null,
    autoCloseReason: String? = null,
    presentationType: PendingStoryAction? = null,
    pageIndex: Long? = null,
    screenEventId: Long? = null,
    animate: Boolean = true
  ) {
          closeTimeDelegate.requestedAt = System.currentTimeMillis()
  
          // For example, finish(reason) sends reason's serialized value, while a DismissScreen
          // passes no closedReason, so its event reason is sent.
          val finalClosureReason = closedReason?.serializedValue ?: autoCloseReason
          (StorytellerDi.component() as StorytellerComponent).loggingServiceProvider.get().info("L2: onRequestFinish, storyIndex = ${dataLoader.pagerStories.value.indexOf(
            currentStory
          )}, storyId = ${currentStory.id}",
            "Storyteller"
          )
          // This is -1 when the current story is not in the pager list.
          val storyIndex = dataLoader.pagerStories.value.indexOf(currentStory)
          val storyId = currentStory.id
          currentPage?.playCardUri
          // Under DROP_OLDEST, tryEmit always returns true, so the request is never refused.
          dismissRequest.tryEmit(
            InternalCloseRequest(
              storyIndex = storyIndex,
              storyId = storyId,
              isManual = manualClose,
              closeReason = finalClosureReason,
              presentationType = presentationType,
              pageIndex = pageIndex,
              screenEventId = screenEventId,
              animate = animate
            )
          )
        }
  
  public override fun onCleared() {
          super.onCleared()
  
          // Resets the shared interaction session to empty when the pager goes away.
          val sessionStore = (interactionService as InteractionServiceImpl).sessionStore
          sessionStore.session = InteractionSession.EMPTY
  
          // For an ad story, the empty string is requested instead of the story id.
          val startStoryId = if (currentStory.isAd) "" else currentStory.id
  
          val requester = tileAnimationRequester as TileAnimationRequesterImpl
          // This is launched in the requester's own scope rather than viewModelScope, which is
          // cancelled when the view model is cleared.
          requester.scope.launch {
            requester.animationRequests.emit(startStoryId)
          }
  
          (StorytellerDi.component() as StorytellerComponent).loggingServiceProvider.get().info("Request animating story id =  $startStoryId",
            "TileAnimation")
  
          // Resets the loader's story list to the stories held by the pager items.
          dataLoader.pagerStories.update {
            dataLoader.storyPagerItems.value.map { it.story }
          }
  
          val resetUseCase = useCases
          val store = resetUseCase.store as StoryStore
          // Empties the store's page and story caches before the ads are released.
          store.loadedPages.clear()
          store.loadedStories.clear()
          // Releases the standard ads attached to every page of the loaded stories
          resetUseCase.dataLoader.pagerStories.update { loadedStories ->
            loadedStories.map { story ->
              story.copy(pages = story.pages.map { page ->
                val standardAdMetaData = page.standardAdMetaData
                // Each ad's dispose callback runs only if the metadata, the ad and the callback
                // are all non-null.
                standardAdMetaData?.nativeAd?.onDispose?.invoke()
                standardAdMetaData?.bannerAd?.onDispose?.invoke()
                // Page objects are changed in place and reused in the story copies, so clearing
                // the metadata drops every ad reference the pages hold.
                page.standardAdMetaData = null
                page
              })
            }
          }
  
          // Clears the tracker's current page so nothing stays tracked after the pager closes.
          tracker.trackedPage.value = null
        }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
          val timer = tracker.viewTimer
          // The running check keeps a repeated resume from moving startedAt and losing time
          // already counted.
          if (!timer.isRunning) {
            timer.startedAt = System.currentTimeMillis()
            timer.isRunning = true
          }
          isFocusedState.value = true
        }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
          val timer = tracker.viewTimer
          if (timer.isRunning) {
            // Adds the running stretch to elapsed. For example, started at 1000, paused at 4000
            // with 2000 already elapsed gives 5000. A second pause adds nothing, because the timer
            // is no longer running.
            val elapsed = timer.elapsed
            timer.elapsed = System.currentTimeMillis() - timer.startedAt + elapsed
            timer.isRunning = false
          }
          isFocusedState.value = false
        }
  
  /**
   * True while the pager is the resumed screen.
   */
  val isFocusedState = MutableStateFlow(false)

  /**
   * True while a story's ad page is being played; the story view models set it and clear it when
   * the ad is dismissed.
   */
  val adInProgress = MutableStateFlow(false)

  /**
   * Distance in pixels of the drag-down gesture in progress.
   */
  val progressState = MutableStateFlow(0f)

  val isBufferingState = MutableStateFlow(false)

  val isPausedState = MutableStateFlow(false)

  /**
   * Set once the pager is closing; swipes are ignored from then on.
   */
  val isTransitioningState = MutableStateFlow(false)

  /**
   * The configuration the tablet pager was last given, for the pages to lay out again.
   */
  val pendingActionState = MutableStateFlow<ConfigurationContext?>(null)

  /**
   * Looked up and cast on every access, unlike the lazies above; it uses the same lookup and cast
   * as the first init block.
   */
  val playbackAnalytics: PlaybackAnalyticsImpl
    get() = scopeContainer.getComponent(scope).analyticsEventUseCase.get() as PlaybackAnalyticsImpl

  /**
   * The close requests, as the events the activity handles.
   */
  val events: Flow<PagerEvent> = dismissRequest.map { request ->
    RequestFinishEvent(
      storyId = request.storyId,
      pendingStoryAction = request.presentationType,
      screenEventId = request.screenEventId,
      animate = request.animate,
      closeReason = request.closeReason
    )
  }

  /**
   * A DismissScreen (sent to every open player when the app asks to close them) joins its dismiss
   * request and closes this pager; the request completes once the pager has released it.
   */
  private fun onScreenEvent(event: ScreenEvent) {
    if (event is DismissScreen) {
      // The request id is acquired before the close request is emitted, so the acquire always
      // precedes any release made for this close.
      dismissScreenCompletionCoordinator.acquire(event.requestId)
      // An automatic close that carries the event's request id as screenEventId, so the resulting
      // close can be matched to this dismiss request.
      requestFinish(
        manualClose = false,
        autoCloseReason = event.reason,
        screenEventId = event.requestId,
        animate = event.animated
      )
    }
  }

  companion object
}
