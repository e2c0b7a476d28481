/*
 * Shows the stories of one scope in a pager and lets a downward drag shrink and fade it, then on
 * release either close it or snap it back. onCreate takes every collaborator from the DI component
 * before the view model is first read, since the view model factory is one of them. It then may
 * start onboarding, holds the enter transition until the play card image loads, and keeps the
 * adapter and the view model's active story in step in both directions. Lifecycle callbacks keep
 * the view model's paused and buffering flags, the audio listeners and the ads context in line
 * with visibility. Close requests arrive as view model events, report the dismissal and finish the
 * activity, and screen event ids gathered on the way are released in onDestroy.
 */
package com.torsano.ui.pager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.R
import com.torsano.data.StoryScopeId
import com.torsano.data.ValueHolder
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.databinding.StorytellerActivityPagerBinding
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.AudioController
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.entities.Settings
import com.torsano.domain.usecases.analytics.PageSelection
import com.torsano.ui.common.StoryPagerHost
import com.torsano.ui.common.orFalse
import com.torsano.ui.compose.components.cards.PendingStoryAction
import com.torsano.ui.customviews.PlaybackOwner
import com.torsano.ui.customviews.StorytellerPlayerView
import com.torsano.ui.debugtools.DebugOverlayBinder
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi
import com.torsano.cliprefactoring.presentation.clip.ScreenEventsProvider
import com.torsano.domain.audio.initialize
import com.torsano.domain.audio.isUnmuted
import com.torsano.ui.onboarding.OnboardingActivity
import com.torsano.ui.onboarding.OnboardingActivityTablet
import com.torsano.ui.pager.gestures.PageDragReset
import com.torsano.ui.pager.gestures.PageDragVertical
import com.torsano.ui.pager.gestures.PageGesture
import com.torsano.ui.pager.screenevents.DecrementParticipants
import com.torsano.ui.pager.screenevents.ScreenDismissManager
import com.torsano.ui.workarounds.WorkaroundsHelper
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal open class StoryPagerActivity :
    BaseStoryPagerActivity(R.layout.storyteller_activity_pager),
    StoryPagerHost,
    PlaybackOwner {
    /**
     * Created in onResume and cleared in onPause, so it is non-null only between those two calls.
     */
    private var ringerModeReceiver: RingerModeReceiver? = null
    internal lateinit var binding: StorytellerActivityPagerBinding
    /**
     * Factory behind viewModel; it must be assigned in onCreate before viewModel is first read, or
     * reading the lateinit throws.
     */
    private lateinit var storyRouter: ViewModelComponent
    private lateinit var debugTools: DebugOverlayBinder
    private lateinit var adsContextProvider: AdsPort
    private lateinit var storyAudioFocusManager: AudioFocusController
    private lateinit var globalMuteStateManager: AudioController
    private val playerLazy = lazy { storytellerPlayer }
    /**
     * Like the other lazies here, it takes the base class value on first access and never sees
     * later changes.
     */
    private val analyticsContextLazy: Lazy<Map<String, String>?> = lazy { analyticsContext }
    private val resultReceiverLazy: Lazy<ResultReceiver?> = lazy { resultReceiver }
    private val settingsThemeLazy: Lazy<SettingsTheme?> = lazy { settingsTheme }
    protected val viewModel: StoryPagerViewModel by viewModels { storyRouter }
    /**
     * One instance, so onDestroy unregisters the same callback that onCreate registered.
     */
    private val pageChangeCallbackLazy: Lazy<PagerPageChangeCallback> = lazy { PagerPageChangeCallback() }

    private val themeProviderLazy = lazy { themeProvider() }

    /**
     * Resolved only when first read, which happens in onDestroy.
     */
    private val dismissScreenCompletionCoordinatorLazy: Lazy<ScreenDismissManager> = lazy {
        ScreenEventsProvider.instance()
    }

    // Screen event IDs that are released in onDestroy, kept in insertion order
    private val screenEventIds = mutableSetOf<Long>()

    /**
     * Drag-down dismiss state variables
     */
    private var dragOffset = 0f // Store offset from drag gesture
    /**
     * Last progress from a downward drag: 1 at rest, falling as the drag grows. Release reads it
     * to choose between closing and snapping back.
     */
    private var dismissProgress = 0f // Store progress when dismissing view
    /**
     * A release with progress above 0 and below this closes the pager. With a pager 1000 px tall,
     * a 300 px drag gives 0.7, which closes it.
     */
    private val dismissThreshold = 0.75f
    /**
     * Set from a finish event and read straight after it to decide whether a dismissal is
     * reported.
     */
    private var currentStoryId: String? = null

    private var startedJob: Job? = null
    private var resumedJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * The interaction tracker sees keys first, and a key it consumes goes no further.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (interactionTracker?.onKeyEvent(event) == true) {
            return true
        }
        // Volume up puts the player back at full volume. Either volume key refreshes audio focus,
        // but only while playing.
        val audioFocusManager = storyAudioFocusManager
        // The player must be a StorytellerPlayerView, or this cast throws.
        val player: ExoPlayer? = (storytellerPlayer as StorytellerPlayerView).exoPlayer
        // Volume keys restore full player volume on volume up and refresh audio focus while playing
        if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioFocusManager.volumeKeyPressed = true
            if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioFocusManager.scope.launch {
                }
                player?.volume = 1f
            }
            // orFalse treats a missing player as not playing.
            if ((player?.isPlaying).orFalse()) {
                audioFocusManager.requestAudioFocus()
            }
        }
        // Volume keys still reach the default handling, so the system volume changes as usual.
        return super.dispatchKeyEvent(event)
    }

    /**
     * True only when the current page is an ad and the view model reports focus. It blocks
     * back-to-close, drag dismissal and swiping between stories.
     */
    internal fun isAdPageShowing(): Boolean {
        val currentPage = viewModel.currentPage
        return currentPage?.isAd == true && viewModel.isFocusedState.value
    }

    /**
     * Serves only StoryPagerViewModel, returning this activity's own instance.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> provideViewModel(type: Class<T>): T {
        val value = if (type == StoryPagerViewModel::class.java) viewModel else null
        return value as T
    }

    /**
     * While an ad is showing, back reloads the current story fragment's page view model and does
     * not close the activity.
     */
    override fun onBackPressed() {
        if (isAdPageShowing()) {
            (pagerAdapter as? StoryPagerAdapter)
                ?.let { adapter ->
                    val currentItem = binding.storytellerStoryPager.currentItem
                    // Pager fragments are looked up by "f" plus the adapter item id, the tag
                    // FragmentStateAdapter gives them.
                    val fragment = adapter.activity.supportFragmentManager.findFragmentByTag("f${adapter.getItemId(currentItem)}")
                    val storyFragment = fragment as? StoryFragment
                    storyFragment?.let {
                        (it.storyPagerViewModelDelegate.value as StoryPageViewModel).reload()
                    }
                }
        } else {
            // The close reason is recorded before super closes the activity.
            viewModel.finish(ClosedReason.NAV_BUTTON_TAPPED)
            super.onBackPressed()
        }
    }

    /**
     * Picks the image for the page kind: image uri, quiz background or poll background. An empty
     * result falls back to playCardUri, so a poll with no background uses its play card.
     */
    private fun getPageUri(page: Page) = when {
        Page.isImage(page) -> {
            page.uri
        }
        Page.isQuiz(page) -> {
            page.engagementData.quiz.background
        }
        Page.isPoll(page) -> {
            page.background?.url ?: ""
        }
        else -> {
            page.playCardUri
        }
    }.let { if (it != "") it else page.playCardUri }

    /**
     * Handle drag gesture events for dismiss animation
     */
    internal fun onGestureEvent(gesture: PageGesture) {
        // Do not allow dismiss while ad page is showing
        if (isAdPageShowing()) return
        // Only vertical drags and resets are handled, and every other gesture is ignored.
        when (gesture) {
            is PageDragVertical -> {
                // progressState gets the raw distance, upward (negative) drags included.
                viewModel.progressState.update { gesture.distance }
                logger.info("${javaClass.simpleName}: onGestureEvent $gesture, distance = ${gesture.distance}", "Storyteller")
                // Only downward drags move the view. With height 2000 and distance 400, progress
                // is 0.8, scale stays at 0.95, scaleFactor is 0.64 and the offset is 256.
                if (gesture.distance > 0f) {
                    val currentProgress = 1 - abs(gesture.distance) / binding.storytellerStoryPager.height
                    // Any progress below 0.95 is replaced by 0.95, so the container never shrinks
                    // under 95 percent.
                    val scaleDownBy = currentProgress.takeUnless { it < 0.95f } ?: 0.95f
                    val scaleFactor = currentProgress * currentProgress
                    // Once progress falls below about 0.632, scaleFactor drops to 0.4 or less, and
                    // the container stays at the last stored offset instead of following the
                    // finger.
                    if (scaleFactor > 0.4f) {
                        dragOffset = scaleFactor * gesture.distance
                    }
                    val translateDownBy = if (scaleFactor > 0.4f) scaleFactor * gesture.distance else dragOffset

                    val clipFragmentContainer = binding.storytellerStoryPagerContainer
                    clipFragmentContainer.y =
                        binding.root.y + translateDownBy + binding.root.paddingTop
                    clipFragmentContainer.pivotY = 0f
                    clipFragmentContainer.pivotY = 0f
                    clipFragmentContainer.scaleX = scaleDownBy
                    clipFragmentContainer.scaleY = scaleDownBy
                    binding.root.setBackgroundColor(Color.BLACK)
                    // The black background fades toward transparent as progress falls, showing
                    // what lies behind the activity.
                    binding.root.background.alpha = (255f * currentProgress).toInt()
                    dismissProgress = currentProgress

                    // A drag counts as user interaction for the tracker.
                    interactionTracker?.onInteraction()
                }
            }

            is PageDragReset -> {
                logger.info("${javaClass.simpleName}: onGestureEvent $gesture", "Storyteller")
                dragOffset = 0f
                // A drag that ended short of the threshold closes the pager. Otherwise the
                // background turns opaque again and the container animates back.
                if (dismissProgress > 0f && dismissProgress < dismissThreshold) {
                    viewModel.finish(ClosedReason.GESTURE)
                } else {
                    binding.root.setBackgroundColor(Color.BLACK)
                    binding.root.background.alpha = 255
                    val clipFragmentContainer = binding.storytellerStoryPagerContainer
                    // A ViewPropertyAnimator starts by itself on the next frame, taking 100 ms to
                    // return to the rest position and full scale.
                    clipFragmentContainer.animate()
                        .y(binding.root.y + binding.root.paddingTop)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setListener(
                            AnimatorEndCallback { },
                        )
                        .setDuration(100)
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so base class code run there can already
        // use it.
        binding = StorytellerActivityPagerBinding.inflate(layoutInflater)
        // The pager's first child is its inner RecyclerView; keeping focus off it leaves key focus
        // to the pages.
        binding.storytellerStoryPager.getChildAt(0).isFocusable = false
        binding.storytellerStoryPager.getChildAt(0).isFocusableInTouchMode = false
        // Names the play card for the shared-element enter transition.
        binding.storytellerStoryPagerPlaycard.transitionName = "STORYTELLER_ANIMATION_OPTIONS"
        binding.storytellerClipsPagerHeaderGroup.visibility = View.GONE
        binding.storytellerClipFragmentSearchBtn.visibility = View.GONE

        // All assignments must come before lifecycle.addObserver(viewModel), because the first
        // read of viewModel uses storyRouter.
        val component = StorytellerDi.component() as StorytellerComponent
        storyScopeRegistry = component.scopeManagerProvider.get()
        debugLogger = component.loggingServiceProvider.get()
        prefsService = component.prefsServiceProvider.get()
        storytellerPlayer = component.storytellerPlayerProvider.get()
        onboardingHolder = component.onboardingHolderProvider.get()
        loadingManager = component.loadingManagerProvider.get()
        storyRouter = component.storyRouterProvider.get()
        debugTools = component.debugOverlayProvider.get()
        adsContextProvider = component.adsPortProvider.get()
        storyAudioFocusManager = component.audioFocusProvider.get()
        globalMuteStateManager = component.audioControllerProvider.get()

        // Register ViewModel as lifecycle observer
        lifecycle.addObserver(viewModel)
        // Seeds the buffering flag before super.onCreate runs.
        viewModel.isBufferingState.value = bufferingLazy.value
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Onboarding is tracked per user when a user id is set, otherwise by a single flag
        val prefs = prefsService as PreferenceServiceImpl
        val userId = prefs.persistedUserId()
        val hasSeenOnboarding = if (userId == null) {
            prefs.sharedPreferences.value.getBoolean("StorytellerUserPref.PREFS_KEY_ONBOARDING", false)
        } else {
            prefs.persistedUserId()?.let { prefs.migrateOnboardingFlag(it) }
            prefs.onboardedUserIds().contains(userId)
        }
        // Onboarding is skipped in CLIP mode and when the active theme turns its instructions off.
        if (!hasSeenOnboarding && playbackModeLazy.value != PlaybackMode.CLIP) {
            val themeProvider = themeProviderLazy.value
            if (themeProvider.currentTheme().activeTheme(this, themeProvider.style).instructions.show) {
                // Both ids must be set here, since !! throws on null.
                val storyId = storyIdLazy.value!!
                val scopeId = scopeIdLazy.value!!
                val analyticsContext = analyticsContextLazy.value
                val onboardingActivityClass = if (resources.getBoolean(R.bool.storyteller_isTablet)) {
                    OnboardingActivityTablet::class.java
                } else {
                    OnboardingActivity::class.java
                }
                val onboardingIntent = Intent(this, onboardingActivityClass)
                    .putExtra("ARG_STORY_ID", storyId)
                    .putExtra("ARG_SCOPE_ID", scopeId as Parcelable)
                if (analyticsContext != null) {
                    // Copied into a HashMap so the extra can be stored as Serializable.
                    onboardingIntent.putExtra("ARG_ANALYTICS_CONTEXT", HashMap(analyticsContext))
                }
                startActivity(onboardingIntent)
            }
        }
        // Held until startedJob's finally block, so the transition starts even if the image fails
        // to load.
        supportPostponeEnterTransition()

        resumedJob?.cancel()
        resumedJob = lifecycleScope.launchWhenResumed {
        }
        startedJob?.cancel()
        startedJob = lifecycleScope.launchWhenStarted {
            // The play card of the current page shows behind the pager; the postponed enter
            // transition starts once it has loaded, or failed to.
            try {
                val imageUri = viewModel.currentPage?.let { getPageUri(it) }
                // join waits for the load to end before the finally block releases the transition.
                loadingManager.loadImage(binding.storytellerStoryPagerPlaycard, imageUri).job.join()
            } catch (e: Exception) {
                logger.error("Failed to load playcard image", e, "Storyteller")
            } finally {
                supportStartPostponedEnterTransition()
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect { handleEvent(it) }
        }
        // Re-evaluated on every change of the transitioning flag while resumed.
        lifecycleScope.launchWhenResumed {
            // Swipes between stories are allowed only while no ad page is showing.
            viewModel.isTransitioningState.collect {
                binding.storytellerStoryPager.isUserInputEnabled = !isAdPageShowing()
            }
        }
        val adapter = StoryPagerAdapter(this, scopeIdLazy.value, playbackModeLazy.value, analyticsContextLazy.value)
        pagerAdapter = adapter
        binding.storytellerStoryPager.adapter = adapter
        binding
            .storytellerStoryPager
            .registerOnPageChangeCallback(pageChangeCallbackLazy.value)

        // Keeps one page on each side of the current one alive.
        binding.storytellerStoryPager.offscreenPageLimit = 1

        logger.info("${javaClass.simpleName}: Lifecycle onCreate, requestedOrientation $requestedOrientation", "Storyteller")

        lifecycleScope.launch {
            // The pager shows the scope's stories and opens on its active story.
            viewModel.stories.collect { stories ->
                adapter.submitStories(stories)
                // After each submission the pager jumps, without animation, to the view model's
                // current story. A story that is not found (index -1) leaves the position as it
                // is.
                val selectedIndex = adapter.currentStories.indexOfFirst { it.id == viewModel.currentStory.id }
                if (selectedIndex >= 0 && binding.storytellerStoryPager.currentItem != selectedIndex) {
                    binding.storytellerStoryPager.setCurrentItem(selectedIndex, false)
                }
                // The progress bar shows only while the list is empty.
                binding.storytellerStoryPagerProgressBar.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
        // This collector and the one above keep the pager and view model in step. A jump made by
        // setCurrentItem selects a story that is already active, so the id check below stops any
        // loop.
        lifecycleScope.launch {
            // A story swiped to becomes the scope's active story.
            pageChangeCallbackLazy.value.selectedPosition.collect { position ->
                val story = adapter.currentStories.getOrNull(position) ?: return@collect
                if (story.id != viewModel.currentStory.id) {
                    viewModel.dataLoader.changeActiveStory(story, true)
                }
            }
        }

        // Tint the progress bar with the theme's primary color
        val progressBar = binding.storytellerStoryPagerProgressBar
        val themeProvider = themeProviderLazy.value
        val primary = themeProvider.currentTheme().activeTheme(this, themeProvider.style).colors.primary
        progressBar.progressTintList = ColorStateList.valueOf(primary)
        progressBar.indeterminateTintList = ColorStateList.valueOf(primary)

        debugTools.attachStoriesOverlay(
            container = binding.storytellerStoryPagerContainer,
            viewModel = viewModel,
            pager = binding.storytellerStoryPager,
            lifecycleScope = lifecycleScope,
        )

        // Take ownership of the player
        val player = storytellerPlayer as StorytellerPlayerView
        player.logger.info("[immediateOwn] Taking ownership $this", "StorytellerPlayerImpl")
        player.currentOwner = WeakReference(this)

        val storyRepository = viewModel.dataLoader
        lifecycleScope.launch {
            // Collects storiesFlow only while resumed, dropping its values. Collection restarts on
            // each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                storyRepository.storiesFlow.collect { }
            }
        }
        // Missing settings count as search disabled.
        val settings: Settings? = dataSourceComponentLazy.value.parent.settingsStoreProvider.get().getSettings()
        if (settings?.isSearchEnabled ?: false) {
            val scopeId = scopeIdLazy.value
            if ((scopeId as? StoryScopeId)?.id != null) {
                binding.storytellerClipFragmentSearchBtn.visibility = View.GONE
            }
        } else {
            binding.storytellerClipFragmentSearchBtn.visibility = View.GONE
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }
        lifecycleScope.launch {
        }
    }

    /**
     * Only RequestFinishEvent is handled, and other events are ignored.
     */
    private fun handleEvent(event: PagerEvent) {
        when (event) {
            is RequestFinishEvent -> {
                viewModel.isTransitioningState.value = true
                viewModel.isResumed = true
                currentStoryId = event.storyId
                // Send PendingStoryAction via ResultReceiver if present
                event.pendingStoryAction?.let { pendingAction ->
                    resultReceiverLazy.value?.send(
                        PendingStoryAction.RESULT_CODE,
                        Bundle().apply {
                            putParcelable("pending_story_action", pendingAction)
                        },
                    )
                }
                // Kept so onDestroy can release it.
                event.screenEventId?.let { screenEventIds.add(it) }

                val animate = event.animate
                // The player is unbound from this owner first. finish() only schedules the close,
                // so the reporting below still runs.
                storytellerPlayer.unbind(this)
                finish()

                // Report the dismissal of the page that is still open
                val storyId = currentStoryId
                val playbackAnalytics = viewModel.playbackAnalytics
                // Dismissal is reported only for a page that is still shown and when a story id
                // came with the event. The tracker reports an ad page as a dismissed ad.
                val story: Story = playbackAnalytics.getCurrentStory()
                val page: Page = playbackAnalytics.getCurrentPage()
                if (page != Page.EMPTY && storyId != null) {
                    playbackAnalytics.trackDismissed(
                        PageSelection(story, page, playbackAnalytics.openedReason),
                        event.closeReason.orEmpty(),
                    )
                }
                // For a close without animation, the exit transition is suppressed. API 33 and
                // below use the deprecated overridePendingTransition, and newer versions use
                // overrideActivityTransition.
                if (!animate) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        overridePendingTransition(0, 0)
                    } else {
                        overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0, 0)
                    }
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The data source state is reset so the next pager over this scope starts from a clean
        // state: the count behind the ads between story pages starts again at 0.
        (dataSourceComponentLazy.value.dataDefaultsProvider.get() as ValueHolder).count = 0
        // Clears the ad context that onResume installed.
        adsContextProvider.setAdContext(null, null)
        binding.storytellerStoryPager.unregisterOnPageChangeCallback(pageChangeCallbackLazy.value)
        (pagerAdapter as? StoryPagerAdapter)?.submitStories(
            emptyList(),
        )
        // The pager was emptied on the line above before its adapters are released.
        WorkaroundsHelper.releaseAdapters(binding.storytellerStoryPager)

        // Unregister ringer mode receiver
        ringerModeReceiver?.let { unregisterReceiver(it) }

        // Safety net - release all screen participants we acquired
        val dismissScreenCompletionCoordinator = dismissScreenCompletionCoordinatorLazy.value
        // Each collected id is released once with DecrementParticipants, then the set is cleared
        // so nothing is released twice.
        val iterator = screenEventIds.iterator()
        while (iterator.hasNext()) {
            val scopeId = iterator.next()
            dismissScreenCompletionCoordinator.release(scopeId, DecrementParticipants)
        }
        screenEventIds.clear()
    }

    override fun onPause() {
        super.onPause()

        // Both the play card and the pager are left visible while paused.
        binding.storytellerStoryPagerPlaycard.visibility = View.VISIBLE
        binding.storytellerStoryPager.visibility = View.VISIBLE

        // Unregister volume and ringer mode change listeners
        val audioFocusManager = storyAudioFocusManager
        // Undoes the observer registered in onResume; the receiver is dropped along with it.
        audioFocusManager.context.contentResolver.unregisterContentObserver(audioFocusManager.volumeObserver)
        ringerModeReceiver?.let { unregisterReceiver(it) }
        ringerModeReceiver = null

        // The view model sees the pager as paused and not buffering.
        viewModel.isPausedState.value = true
        viewModel.isBufferingState.value = false
    }

    override fun onResume() {
        super.onResume()

        binding.storytellerStoryPagerPlaycard.visibility = View.VISIBLE
        binding.storytellerStoryPager.visibility = View.VISIBLE

        val audioFocusManager = storyAudioFocusManager
        // Watches system settings and their descendants, so volume setting changes reach the focus
        // controller's observer.
        audioFocusManager.context.contentResolver.registerContentObserver(
            android.provider.Settings.System.CONTENT_URI,
            true,
            audioFocusManager.volumeObserver,
        )
        // Register ringer mode change listener
        val filter = IntentFilter(
            "android.media.RINGER_MODE_CHANGED",
        )
        // A new receiver each time the activity resumes, unregistered and dropped in onPause.
        ringerModeReceiver = RingerModeReceiver(this)
        registerReceiver(ringerModeReceiver, filter)
        // The stories mute state is set up only when a settings theme was supplied, using its
        // defaults, its persistence rule and the current silent mode.
        settingsThemeLazy.value?.let {
            val isSilentMode = storyAudioFocusManager.isSilentMode()
            globalMuteStateManager.initialize(
                AudioCategory.STORIES,
                it.getDefaultMuteState(),
                it.getSilentMuteState(),
                it.shouldPersistMuteState(),
                isSilentMode,
            )
        }
        // onStart set both flags, and they are cleared again once the activity is visible and
        // interactive.
        viewModel.isPausedState.value = false
        viewModel.isBufferingState.value = false

        val adsPort = adsContextProvider
        val themeProvider = themeProviderLazy.value
        val theme: UiTheme.Theme = themeProvider.currentTheme().activeTheme(this, themeProvider.style)
        val isUnmuted = globalMuteStateManager.isUnmuted(AudioCategory.STORIES)
        val adFeatureEnabled = (settingsThemeLazy.value?.shouldShowMuteToggle()).orFalse()
        // The ad context carries this activity, the active theme, the current stories mute state
        // and whether the mute toggle is shown. onDestroy clears it.
        adsPort.setAdContext(
            AdContext(
                this@StoryPagerActivity,
                this@StoryPagerActivity,
                theme,
                true,
                isUnmuted,
                adFeatureEnabled,
                false,
            ),
            this@StoryPagerActivity,
        )
    }

    override fun onStart() {
        super.onStart()

        binding.storytellerStoryPagerPlaycard.visibility = View.VISIBLE
        // The pager stays invisible behind the play card until onResume shows it.
        binding.storytellerStoryPager.visibility = View.INVISIBLE

        // The activity counts as paused and buffering until onResume clears both flags.
        viewModel.isPausedState.value = true
        viewModel.isBufferingState.value = true

        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The navigation hint is announced only when accessibility is turned on.
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.className = javaClass.name
            event.packageName = packageName
            event.text.add("Swipe left or right with Two Fingers to navigate between stories.")
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    override fun onStop() {
        super.onStop()

        logger.info("${javaClass.simpleName}: Lifecycle onStop", "Storyteller")
        val storyPagerViewModel = viewModel
        // The flush runs on the view model's scope, so stopping the activity does not cancel it.
        storyPagerViewModel.viewModelScope.launch {
            (StorytellerDi.component() as StorytellerComponent).analyticsSettingsProvider.get().flush()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drops everything super wrote, so a recreated activity restores no saved fragment or view
        // state.
        outState.clear()
    }

    companion object
}
