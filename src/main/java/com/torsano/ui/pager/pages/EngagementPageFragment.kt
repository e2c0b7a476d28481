/*
 * Shows one poll page in the story pager: a background image or, once a poll option is selected, a
 * video, with a poll UI drawn over it. Dependencies come from the global Storyteller component at
 * construction. onViewCreated picks an image, short-text or full-text item view, wraps it in a
 * PollAnswersPresenter and collects the view model's flows into it. The video plays on a shared
 * storytellerPlayer that this fragment binds with itself as owner. onStart, onStop and
 * onPageHidden save, rebind and re-seek that player. binding exists only from onCreateView to
 * onDestroyView, so every helper that uses binding!! must run inside that window.
 */
package com.torsano.ui.pager.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.torsano.R
import com.torsano.data.ScopeContainerRegistry
import com.torsano.databinding.EngagementOverlayBinding
import com.torsano.databinding.ImagePollItemBinding
import com.torsano.databinding.ShortPollItemBinding
import com.torsano.databinding.TextPollAnswerBinding
import com.torsano.databinding.TextPollItemBinding
import com.torsano.domain.entities.polls.PollType
import com.torsano.ui.common.ImageLoadCallbacks
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.customviews.PlaybackOwners
import com.torsano.ui.customviews.StorytellerPlayerView
import com.torsano.ui.debugtools.DebugOverlayBinder
import com.torsano.ui.debugtools.DebugOverlayInstaller
import com.torsano.ui.di.StorytellerComponentImpl
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.AudioFocusController
import com.torsano.ui.pager.StoryPagerViewModel
import com.torsano.ui.pager.pages.pollui.ImagePollItemView
import com.torsano.ui.pager.pages.pollui.PollAnswersPresenter
import com.torsano.ui.pager.pages.pollui.PollItemView
import com.torsano.ui.pager.pages.pollui.PollViewComponents
import com.torsano.ui.pager.pages.pollui.ShortPollItemView
import com.torsano.ui.pager.pages.pollui.TextPollItemView
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EngagementPageFragment : Fragment(), PageListener {

    private lateinit var storyRepository: ScopeContainerRegistry

    /**
     * Set in onCreateView and nulled in onDestroyView; every binding!! below throws if reached
     * outside that span.
     */
    private var binding: EngagementOverlayBinding? = null
    private lateinit var debugTools: DebugOverlayInstaller
    /**
     * Last known video position in milliseconds. onStop and onPageHidden save it, onPageHidden
     * seeks back to it when positive, and onStart resets it to 0 when no poll is selected.
     */
    private var playbackPosition = 0L
    /**
     * Shared player from preloadingCacheProvider. The code casts it to StorytellerPlayerView
     * wherever it needs the owner, the view reference, first-frame state or the ExoPlayer.
     */
    lateinit var storytellerPlayer: BasePlayer
    private lateinit var pageRouter: PageRouter
    private lateinit var loadingManager: LoadingManager
    private lateinit var storyAudioFocusManager: AudioFocusController

    /**
     * Runs at construction, before any lifecycle callback. The cast throws ClassCastException if
     * the installed component is not StorytellerComponentImpl.
     */
    init {
        val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponentImpl
        storyRepository = component.scopeContainerProvider.get()
        debugTools = component.debugToolsProvider.get()
        storytellerPlayer = component.preloadingCacheProvider.get()
        pageRouter = component.pageComponentsProvider.get()
        loadingManager = component.pagerProvider.get()
        storyAudioFocusManager = component.settingsProvider.get()
    }

    /**
     * Read once, on the first playVideo. orEmpty passes an empty URL rather than null when the
     * page has no background.
     */
    private val videoUrl by lazy { pollViewModel.page.background?.url.orEmpty() }

    /**
     * Scoped to the parent fragment, so isPaused, uiStyle and actionDispatcher are shared by all
     * pages; requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val storyPagerViewModel: StoryPagerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val ownerStyle by lazy { storyPagerViewModel.uiStyle }

    /**
     * Per-page view model, owned by this fragment and built by pageRouter's factory.
     */
    private val pollViewModel: StoryPageViewModel by viewModels(factoryProducer = { pageRouter.viewModelFactory })

    private val actionDispatcher by lazy { storyPagerViewModel.actionDispatcher }

    override fun onPageShown() {
        // Zeroes the page timer's startTime each time the pager reports this page as shown.
        pollViewModel.pageTimer.startTime = 0L
    }

    /**
     * Acts only while resumed and with a live binding. With no selected poll it reloads the
     * background image; otherwise it rebinds the video, restores the position and resumes playback
     * that was playing or finished.
     */
    override fun onPageHidden() {
        if (isResumed) {
            binding?.let {
                // TODO Can we remove all of these request layout calls, should we?
                it.root.requestLayout()
                it.storytellerEngagementBackgroundImage.requestLayout()
                it.storytellerEngagementPlayerView.requestLayout()

                val selectedPoll = pollViewModel.selectedPoll.value
                if (selectedPoll == null) {
                    loadBackgroundImage()
                    return
                }
                val player = storytellerPlayer as StorytellerPlayerView
                // Read before playVideo rebinds the player, so the resume decision reflects the
                // state before this call.
                val wasPlaying = player.isPlaying.value || player.isFinished.value

                // Keeps the previously saved value when the player view currently has no player
                // attached.
                playbackPosition =
                    it.storytellerEngagementPlayerView.player?.currentPosition
                        ?: playbackPosition

                playVideo(selectedPoll)
                // A zero position skips the seek.
                if (playbackPosition > 0) {
                    storytellerPlayer.seekTo(playbackPosition)
                }

                if (wasPlaying) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // play() waits until isLoading emits 0. The coroutine is tied to the view
                        // lifecycle, so if the view is destroyed first, play is never called.
                        storytellerPlayer.isLoading.filter { it == 0 }.first()
                        storytellerPlayer.play()
                    }
                }
            }
        }
    }

    /**
     * Video pages show their still playCardUrl, image pages their url. Visibility is restored
     * because the first-frame collector hides the image once video renders. Load success or
     * failure is reported back to pollViewModel.
     */
    private fun loadBackgroundImage() {
        val page = pollViewModel.page
        val imageUrl =
            if (page.isVideo()) page.background?.playCardUrl else page.background?.url
        val callBacks = ImageLoadCallbacks(
            onSuccess = { pollViewModel.onBackgroundLoaded() },
            onError = { pollViewModel.onBackgroundLoadFailed() },
        )
        binding!!.storytellerEngagementBackgroundImage.visibility = View.VISIBLE
        loadingManager.loadImage(
            binding!!.storytellerEngagementBackgroundImage,
            imageUrl,
            callBacks
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // repeatOnLifecycle cancels the block when the fragment drops below RESUMED and restarts
        // it on the next resume, so startPageTimer is called again on every resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                pollViewModel.startPageTimer()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = EngagementOverlayBinding.inflate(inflater, container)
        return binding!!.root
    }

    /**
     * The player and surfaces must be unhooked before binding is nulled, because the binding is
     * the only route to the player view.
     */
    override fun onDestroyView() {
        val player = storytellerPlayer as StorytellerPlayerView
        val playerView = binding!!.storytellerEngagementPlayerView
        // This happens even when another page owns the player, so the destroyed view keeps no
        // player reference.
        playerView.player = null
        // Only detach the surfaces when this fragment's view is the one the player renders into
        if (player.playerViewRef.get() == playerView) {
            player.playerViewRef.clear()
            player.exoPlayer?.setVideoTextureView(null)
            player.exoPlayer?.setVideoSurfaceView(null)
        }
        // From here, first-frame emissions still arrive on the fragment's lifecycleScope, but they
        // are dropped by the binding != null filter.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The audio focus monitor starts on pause only when a video poll is selected.
        if(pollViewModel.selectedPoll.value !=null) storyAudioFocusManager.startFocusMonitor()
    }

    override fun onResume() {
        super.onResume()
        // Announced on every resume, not just the first.
        if (pollViewModel.hasPollText) {
            binding!!.root.announceForAccessibility("Poll: ${pollViewModel.poll.question}, vote to see results")
        }
    }

    override fun onStart() {
        super.onStart()

        val player = storytellerPlayer as StorytellerPlayerView
        // Rebinds only when the shared player is no longer owned by this fragment; the check
        // relies on equality of PlaybackOwners values. If this fragment still owns it, nothing is
        // reloaded.
        if (player.ownerRef.get() != PlaybackOwners.of(this)) {
            val selectedPoll = pollViewModel.selectedPoll.value
            if (selectedPoll == null) {
                playbackPosition = 0
                loadBackgroundImage()
            }
            else playVideo(selectedPoll)
        }
    }

    override fun onStop() {
        super.onStop()
        if(pollViewModel.selectedPoll.value !=null)
            // Saved only for a selected poll, and 0 when no player is attached to the view.
            playbackPosition = binding!!.storytellerEngagementPlayerView.player?.currentPosition ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes the fragment lifecycle, not the view's. On a recreated view the same observer
        // is added again, and LifecycleRegistry ignores that duplicate.
        lifecycle.addObserver(pollViewModel)

        // These components supply the inflater and container for the item view and every argument
        // of the presenter below.
        val pollViewContainers = PollViewComponents(
            binding!!.storytellerEngagementOverlayContainer,
            pollViewModel,
            ownerStyle,
            viewLifecycleOwner.lifecycleScope,
            (StorytellerComponents.getStorytellerComponent() as StorytellerComponentImpl).voteServiceProvider.get(),
            actionDispatcher
        )

        val poll = pollViewModel.poll
        // A single option with an empty imageUrl makes the whole poll TEXT; it is IMAGE only when
        // every option has one. Example: two options, one of them with an empty imageUrl, so any
        // returns true and the poll is TEXT. An empty option list gives false, so IMAGE.
        val pollType = poll.options.map { it.imageUrl }.any(String::isEmpty).run {
            if (this) PollType.TEXT else PollType.IMAGE
        }
        val shortPoll = poll.isShort

        // IMAGE polls use the image layout; TEXT polls use the two-answer short layout when
        // poll.isShort, and the full text layout otherwise.
        val pollItemView: PollItemView = when (pollType) {
            PollType.IMAGE -> ImagePollItemView(ImagePollItemBinding.inflate(pollViewContainers.inflater, pollViewContainers.container))
            else -> {
                if (shortPoll) {
                    val root = pollViewContainers.inflater.inflate(
                        R.layout.storyteller_poll_ui_short,
                        pollViewContainers.container,
                        false
                    )
                    // Binds the short poll layout view by view and reports the first missing one
                    var missingViewId = R.id.storyteller_guideline_poll_answers_bottom
                    // missingViewId is updated before each lookup, so a failed lookup returns null
                    // from the labelled block and the exception names exactly that ID. The four
                    // Guidelines are only checked for presence and are not passed into the
                    // binding.
                    val shortPollItemBinding = run bind@{
                        ViewBindings.findChildViewById<Guideline>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_guideline_poll_left
                        ViewBindings.findChildViewById<Guideline>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_guideline_poll_right
                        ViewBindings.findChildViewById<Guideline>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_poll_answer_1
                        val answer1View = ViewBindings.findChildViewById<View>(root, missingViewId) ?: return@bind null
                        // Each answer is a nested layout, bound through its own
                        // TextPollAnswerBinding.
                        val answer1 = TextPollAnswerBinding.bind(answer1View)
                        missingViewId = R.id.storyteller_poll_answer_1_container
                        val answer1Container =
                            ViewBindings.findChildViewById<CardView>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_poll_answer_2
                        val answer2View = ViewBindings.findChildViewById<View>(root, missingViewId) ?: return@bind null
                        val answer2 = TextPollAnswerBinding.bind(answer2View)
                        missingViewId = R.id.storyteller_poll_answer_2_container
                        val answer2Container =
                            ViewBindings.findChildViewById<CardView>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_poll_answer_selector
                        val answerSelector =
                            ViewBindings.findChildViewById<CardView>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_poll_answer_selector_background
                        val answerSelectorBackground =
                            ViewBindings.findChildViewById<AppCompatImageView>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_poll_footer_bottom
                        ViewBindings.findChildViewById<Guideline>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_pollItem_footer_seeResults
                        val seeResults =
                            ViewBindings.findChildViewById<AppCompatTextView>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_pollItem_footer_thanks
                        val thanks =
                            ViewBindings.findChildViewById<AppCompatTextView>(root, missingViewId) ?: return@bind null
                        missingViewId = R.id.storyteller_pollItem_footer_vote_count
                        val voteCount =
                            ViewBindings.findChildViewById<AppCompatTextView>(root, missingViewId) ?: return@bind null
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // type throws ClassCastException.
                        ShortPollItemBinding(
                            root as ConstraintLayout,
                            answer1,
                            answer1Container,
                            answer2,
                            answer2Container,
                            answerSelector,
                            answerSelectorBackground,
                            seeResults,
                            thanks,
                            voteCount
                        )
                    } ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(missingViewId)
                    )
                    ShortPollItemView(shortPollItemBinding)
                } else {
                    val textPollItemBinding = TextPollItemBinding.inflate(pollViewContainers.inflater, pollViewContainers.container)
                    TextPollItemView(textPollItemBinding)
                }
            }
        }

        // The presenter receives the same container, view model, style, scope, vote service and
        // dispatcher that were gathered above, plus the chosen item view.
        val presenter = with(pollViewContainers) {
            PollAnswersPresenter(
                container,
                pollItemView,
                viewModel,
                style,
                lifecycleScope,
                voteService,
                dispatcher,
            )
        }

        pollViewModel.readyState
            .onEach {
                // Each readyState emission re-renders the initial state and then shows thanks if
                // resumed; collection is tied to the view, so a recreated view subscribes afresh.
                with(presenter) {
                    renderInitialState()
                    showThanksIfResumed()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pollViewModel.progressSource.onEach {
            with(presenter) {
                // The emitted value is ignored; every emission simply stops the presenter's
                // progress.
                stopProgress()
            }
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pollViewModel.selectedPoll.onEach {
            // A non-null selection starts video playback; null emissions are ignored, so clearing
            // the selection does not bring back the background here.
            it?.let { selectedPoll -> playVideo(selectedPoll) }
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        (storytellerPlayer as StorytellerPlayerView).isFirstFrameRendered
            .filter { binding != null }
            .onEach {
                // Hides the still image once the first video frame has rendered; a false emission
                // leaves visibility unchanged.
                if (it) {
                    binding!!.storytellerEngagementBackgroundImage.visibility = View.GONE
                }
            }.launchIn(lifecycleScope)

        // The image is shown first and stays until the first rendered video frame hides it.
        loadBackgroundImage()
        // While resumed, the pager's isPaused drives the shared player: true pauses it and false
        // plays it. Below RESUMED the collector is cancelled, so later isPaused changes are not
        // applied.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                storyPagerViewModel.isPaused.collect { paused ->
                    if (paused) {
                        storytellerPlayer.pause()
                    } else {
                        storytellerPlayer.play()
                    }
                }
            }
        }
    }

    /**
     * Binds the shared player to this page's video and the selected poll, with this fragment as
     * owner and this view as surface; that owner is what onStart compares against. It then applies
     * audio-focus volume to the ExoPlayer and attaches the debug overlay. It needs a live binding.
     */
    private fun playVideo(selectedPoll: String) {
        val playerView = binding!!.storytellerEngagementPlayerView
        // TODO WHY IS THIS A LAZY VAL?
        storytellerPlayer.bind(
            videoUrl,
            selectedPoll,
            PlaybackOwners.of(this),
            playerView
        )
        storyAudioFocusManager.updatePlayerVolume((storytellerPlayer as StorytellerPlayerView).exoPlayer)
        (debugTools as DebugOverlayBinder).attachPlayerOverlay(playerView, (storytellerPlayer as StorytellerPlayerView).exoPlayer)
    }

    companion object
}
