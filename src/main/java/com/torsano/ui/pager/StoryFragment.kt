package com.torsano.ui.pager

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.ui.PlayerView
import androidx.viewpager2.widget.ViewPager2
import coil.request.ImageRequest
import com.torsano.R
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesReader
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore
import com.torsano.data.StoryAdvanceRequest
import com.torsano.data.StoryChangeRequest
import com.torsano.data.StorytellerDataSource
import com.torsano.data.download.DownloadService
import com.torsano.data.platform.LoggingService
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.device.sharing.StorySharer
import com.torsano.domain.clips.SubtitleClipsLoader
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.polls.PollOption
import com.torsano.domain.usecases.analytics.AnalyticsEventFactory
import com.torsano.domain.usecases.analytics.PageSelection
import com.torsano.domain.usecases.settings.SettingsUseCases
import com.torsano.domain.usecases.subtitle.SubtitlePreferenceUseCase
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.bottomsheet.WebViewContainer
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.customviews.StorytellerPlayerView
import com.torsano.ui.customviews.StorytellerSubtitleView
import com.torsano.ui.customviews.SubtitleJobLauncher
import com.torsano.ui.di.StorytellerDi
import com.torsano.ui.di.datasource.getComponent
import com.torsano.ui.pager.pages.QuizPageFragment
import com.torsano.ui.pager.progress.sources.TickerProgress
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * One story of the story pager. It shows the story's pages one after another, each for its
 * duration (seconds; 5 s when unset), with one progress bar per page along the top. A tap on the
 * left third goes back a page, any other tap goes forward. After the last page the pager moves to
 * the next story, or closes after the last story. Progress runs only while the fragment is resumed,
 * which ViewPager2 allows only for the story on screen. A video page plays in the pager's shared
 * player, muted while the pager's sound is off; its captions button turns captions on or off (the
 * stored preference), and while they are on the page's subtitle cues show as the video plays. A
 * poll page takes a vote and shows each answer's share of the votes. A quiz page shows its question
 * over the SDK's quiz page (QuizPageFragment, a child fragment: the answers to pick from, then the
 * right one; the quiz's score on its summary page). The share button shares the page on screen.
 * A page on screen is read: the scope's stories model records it and the analytics tracker reports
 * the opened story and page, which the content API receives.
 */
internal class StoryFragment : Fragment() {

    /**
     * The view model of the page shown, set by the page content that creates it (a reload of an
     * ad page goes through it).
     */
    lateinit var storyPagerViewModelDelegate: Lazy<ViewModel>

    private val component: StorytellerComponent
        get() = StorytellerDi.component() as StorytellerComponent

    val logger: LoggingService by lazy { component.loggingServiceProvider.get() }

    private val storyId: String by lazy {
        requireArguments().getString(ARG_STORY_ID) ?: error("Fragment argument ARG_STORY_ID is required")
    }

    val scopeId: Parcelable? by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_SCOPE_ID, Parcelable::class.java)
    }

    private val pagerViewModel: StoryPagerViewModel by lazy {
        (requireActivity() as StoryPagerActivity).provideViewModel(StoryPagerViewModel::class.java)
    }

    private var story: Story = Story.EMPTY
    private var pageIndex = 0
    private var progress: TickerProgress? = null
    private var imageView: ImageView? = null
    private var playerView: PlayerView? = null
    private var pollView: LinearLayout? = null
    private var captionsButton: ImageButton? = null
    private var captionsView: TextView? = null
    private var captionsLoad: Job? = null
    private val prefs: PreferenceServiceImpl by lazy { component.prefsServiceProvider.get() as PreferenceServiceImpl }
    private val player: StorytellerPlayerView by lazy { component.storytellerPlayerProvider.get() as StorytellerPlayerView }
    private val progressBars = mutableListOf<ProgressBar>()
    private var progressBarsView: LinearLayout? = null
    private var quizContainer: FrameLayout? = null
    private var quizQuestion: TextView? = null

    /**
     * The story's view model (the SDK's StoryViewModel), in this fragment's store: the quiz page
     * fragment reads it from its parent.
     */
    private val storyViewModel: StoryViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext().applicationContext
                val preferences = component.prefsServiceProvider.get()
                PagerUiState(
                    storyId,
                    pagerViewModel,
                    pagerViewModel.playbackMode,
                    pagerViewModel.scopeContainer.getComponent(pagerViewModel.scope),
                    component.loadingManagerProvider.get(),
                    DownloadService(context, component.okHttpClientProvider.get()),
                    logger,
                    WebViewContainer(context, logger, component.okHttpClientProvider.get()),
                    SubtitlePreferencesReader(preferences),
                    SubtitlePreferencesStore(preferences),
                    SubtitlePreferenceUseCase(preferences),
                    component.actionManagerProvider.get(),
                    SettingsUseCases(component.settingsRepositoryProvider.get()),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        imageView = image
        val video = PlayerView(context).apply {
            useController = false
            visibility = View.GONE
        }
        root.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        playerView = video

        val bars = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, 0)
        }
        // The quiz page (its own background, answers and score) under the progress bars
        val quiz = FrameLayout(context).apply {
            id = R.id.storyteller_storyFragment_cardView
            visibility = View.GONE
        }
        root.addView(quiz, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        quizContainer = quiz
        root.addView(
            bars,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP),
        )
        progressBarsView = bars
        val question = TextView(context).apply {
            textSize = 22f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            visibility = View.GONE
        }
        root.addView(
            question,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                .apply { topMargin = (32 * resources.displayMetrics.density).toInt() },
        )
        quizQuestion = question

        val poll = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(poll, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pollView = poll

        val share = ImageButton(context).apply {
            id = R.id.storyteller_share
            setImageResource(R.drawable.storyteller_ic_share_white)
            contentDescription = getString(R.string.storyteller_accessibility_shareBtn)
            setOnClickListener { shareStory() }
        }
        val size = (48 * context.resources.displayMetrics.density).toInt()
        root.addView(share, FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.END))

        val captionsToggle = ImageButton(context).apply {
            contentDescription = getString(R.string.storyteller_accessibility_captionsBtn)
            visibility = View.GONE
            setOnClickListener { toggleCaptions() }
        }
        root.addView(captionsToggle, FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.END).apply { bottomMargin = size })
        captionsButton = captionsToggle
        val captions = StorytellerSubtitleView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(
            captions,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                .apply { bottomMargin = 2 * size },
        )
        captionsView = captions

        // Taps: left third back, the rest forward
        root.setOnClickListener(null)
        root.setOnTouchListener { view, event ->
            if (event.actionMasked == android.view.MotionEvent.ACTION_UP) {
                if (event.x < view.width / 3f) previousPage() else nextPage(OpenedReason.TAP)
                view.performClick()
            }
            true
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        story = pagerViewModel.stories.value.firstOrNull { it.id == storyId }
            ?: pagerViewModel.dataLoader.getStoryById(storyId)
            ?: Story.EMPTY
        if (story.pages.isEmpty()) {
            logger.warn("StoryFragment: story $storyId has no pages", null, "Storyteller")
            return
        }

        val bars = progressBarsView ?: return
        val gap = (2 * resources.displayMetrics.density).toInt()
        story.pages.forEach { _ ->
            val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply {
                max = PROGRESS_MAX
                progress = 0
            }
            bars.addView(
                bar,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(gap, 0, gap, 0) },
            )
            progressBars.add(bar)
        }

        // The pager's sound state sets the player's volume: none while the stories are muted
        pagerViewModel.muteState.onEach { soundOn -> player.exoPlayer?.volume = if (soundOn) 1f else 0f }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val ticker = TickerProgress(viewLifecycleOwner.lifecycleScope)
        ticker.callback = { onTick() }
        progress = ticker

        // The story view model exists before a quiz page asks its parent for it; the pager's ad
        // page reload goes through it too
        storyPagerViewModelDelegate = lazyOf(storyViewModel)
        // The SDK's pages (the quiz summary's continue) move the pager through the scope's story
        // navigator, which hands its requests to the story on screen
        val navigator = (pagerViewModel.scopeContainer.getComponent(pagerViewModel.scope).storyViewModelFactory.get() as StorytellerDataSource).storiesNavigator
        navigator.pageChangeRequests.onEach { request ->
            val index = story.pages.indexOfFirst { it.id == request.page.id }
            if (!isResumed || index < 0) return@onEach
            pagerViewModel.playbackAnalytics.openedReason = request.openedReason
            showPage(index)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        navigator.storyChangeRequests.onEach { request ->
            if (!isResumed) return@onEach
            when (request) {
                is StoryChangeRequest -> {
                    pagerViewModel.playbackAnalytics.openedReason = request.openedReason
                    val pager = activity?.findViewById<ViewPager2>(R.id.storyteller_storyPager)
                    val index = pagerViewModel.stories.value.indexOfFirst { it.id == request.story.id }
                    if (pager != null && index >= 0) pager.currentItem = index
                }
                is StoryAdvanceRequest -> pagerViewModel.finish(ClosedReason.COMPLETED_LAST)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Start on the story's active page (the first unread one, as chosen when the stories loaded)
        val activePage = pagerViewModel.dataLoader.storiesData[storyId]?.activePage?.value
        val startIndex = story.pages.indexOfFirst { it.id == activePage?.id }.coerceAtLeast(0)
        showPage(startIndex)
    }

    override fun onResume() {
        super.onResume()
        val ticker = progress ?: return
        // This story is the one on screen now
        ticker.running = true
        ticker.resumeSignals.trySend(true)
        story.pages.getOrNull(pageIndex)?.let { onScreen(it) }
    }

    override fun onPause() {
        super.onPause()
        progress?.running = false
        if (player.playerView.get() === playerView) player.exoPlayer?.pause()
    }

    override fun onDestroyView() {
        progress?.running = false
        progress?.ticker?.cancel()
        progress = null
        imageView = null
        playerView?.player = null
        playerView = null
        pollView = null
        progressBarsView = null
        quizContainer = null
        quizQuestion = null
        captionsButton = null
        captionsView = null
        progressBars.clear()
        super.onDestroyView()
    }

    private fun onTick() {
        val ticker = progress ?: return
        progressBars.getOrNull(pageIndex)?.progress = (ticker.progress.coerceAtMost(1f) * PROGRESS_MAX).toInt()
        if (ticker.progress >= 1f) {
            nextPage(OpenedReason.STORY_AUTO_PLAYBACK)
        }
    }

    private fun showPage(index: Int) {
        val page = story.pages.getOrNull(index) ?: return
        pageIndex = index
        progressBars.forEachIndexed { i, bar -> bar.progress = if (i < index) PROGRESS_MAX else 0 }
        progress?.let {
            it.reset()
            it.duration = pageDurationMillis(page)
        }
        loadImage(page)
        showPoll(page)
        showQuiz(page)
        if (isResumed) onScreen(page)
    }

    /**
     * The page is on screen: it becomes the story's active page and is read (the stories model
     * records it, and the rows showing the story follow), its video plays, and the scope's
     * analytics tracker reports it against the page shown before it in this pager (the opened
     * story and page activities).
     */
    private fun onScreen(page: Page) {
        val stories = pagerViewModel.dataLoader
        stories.changeActivePage(page)
        showVideo(page)
        stories.markPageRead(story.id, page.id)
        val tracked = pagerViewModel.tracker.trackedPage
        val previous = tracked.value
        if (previous?.id == page.id) return
        tracked.value = page
        val analytics = pagerViewModel.playbackAnalytics
        val previousStory = previous?.let { stories.getStoryById(it.storyId) } ?: Story.EMPTY
        val reason = analytics.openedReason
        pagerViewModel.viewModelScope.launch {
            analytics.onPageSelectionChanged(PageSelection(previousStory, previous ?: Page.EMPTY, reason) to PageSelection(story, page, reason))
        }
    }

    /**
     * A quiz page shows its question over the SDK's quiz page for it; other pages remove the quiz
     * page.
     */
    private fun showQuiz(page: Page) {
        val container = quizContainer ?: return
        val isQuiz = Page.isQuiz(page)
        container.visibility = if (isQuiz) View.VISIBLE else View.GONE
        quizQuestion?.apply {
            text = page.engagementData.quiz.question
            visibility = if (isQuiz && text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        val shown = childFragmentManager.findFragmentById(container.id)
        if (shown?.arguments?.getString(ARG_PAGE_ID) == page.id && isQuiz) return
        val transaction = childFragmentManager.beginTransaction()
        if (isQuiz) {
            transaction.replace(container.id, QuizPageFragment().apply {
                arguments = Bundle(this@StoryFragment.requireArguments()).apply { putString(ARG_PAGE_ID, page.id) }
            })
        } else if (shown != null) {
            transaction.remove(shown)
        }
        transaction.commitNowAllowingStateLoss()
    }

    /** The quiz page on screen, if the page shown is a quiz. */
    private fun quizPage(): QuizPageFragment? =
        quizContainer?.let { childFragmentManager.findFragmentById(it.id) as? QuizPageFragment }

    private fun loadImage(page: Page) {
        val target = imageView ?: return
        val uri = if (Page.isImage(page)) page.uri.ifEmpty { page.playCardUri } else page.playCardUri
        if (uri.isEmpty()) {
            target.setImageDrawable(null)
            return
        }
        val request = ImageRequest.Builder(target.context)
            .data(uri)
            .target(target)
            .build()
        component.imageLoaderProvider.get().enqueue(request)
    }

    /** A video page binds the shared player to this story's view and plays the page's media; other pages stop it. */
    private fun showVideo(page: Page) {
        val view = playerView ?: return
        if (!Page.isVideo(page)) {
            view.visibility = View.GONE
            captionsButton?.visibility = View.GONE
            showCaptions(page)
            if (player.playerView.get() === view) player.exoPlayer?.pause()
            return
        }
        view.visibility = View.VISIBLE
        player.bind(story.id, null, null, view)
        if (player.mediaUrl != page.uri) player.loadMedia(page.uri)
        player.exoPlayer?.play()
        captionsButton?.visibility = View.VISIBLE
        showCaptions(page)
    }

    /** The captions button turns captions on or off for every video (the stored preference). */
    private fun toggleCaptions() {
        prefs.setCaptionsEnabled(!prefs.isCaptionsEnabled())
        story.pages.getOrNull(pageIndex)?.let { showCaptions(it) }
    }

    /**
     * With captions on, loads the video page's subtitle file and shows the cue at the player's
     * position as it plays; with them off, or on another page, stops the cues and clears the text.
     */
    private fun showCaptions(page: Page) {
        val enabled = prefs.isCaptionsEnabled()
        captionsButton?.setImageResource(
            if (enabled) R.drawable.storyteller_ic_closed_caption_on_white else R.drawable.storyteller_ic_closed_caption_off_white
        )
        captionsLoad?.cancel()
        player.subtitleJob?.cancel()
        player.subtitleJob = null
        showCaptionText("")
        if (!enabled || !Page.isVideo(page)) return
        val loader = pagerViewModel.scopeContainer.getComponent(pagerViewModel.scope).clipAnalyticsUseCase.get() as SubtitleClipsLoader
        val scope = viewLifecycleOwner.lifecycleScope
        captionsLoad = scope.launch {
            val subtitles = loader.loadSubtitleClips(page.subtitleUrl)
            SubtitleJobLauncher(scope, player, subtitles) { showCaptionText(it) }.run()
        }
    }

    /** An empty text hides the captions. */
    private fun showCaptionText(text: String) {
        val view = captionsView ?: return
        view.text = text
        view.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** A poll page shows its question and answers; once voted, each answer's share of the votes. */
    private fun showPoll(page: Page) {
        val view = pollView ?: return
        view.removeAllViews()
        view.visibility = if (Page.isPoll(page)) View.VISIBLE else View.GONE
        if (!Page.isPoll(page)) return
        val poll = page.engagementData.poll
        val voted = pagerViewModel.dataLoader.pollStates[page.id]?.selectedOption?.value
        val counts = poll.options.map { it.voteCount + if (it.id == voted) 1 else 0 }
        val total = counts.sum().coerceAtLeast(1)
        val padding = (16 * resources.displayMetrics.density).toInt()
        view.addView(TextView(requireContext()).apply {
            text = poll.question
            textSize = 22f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        })
        poll.options.forEachIndexed { i, option ->
            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                setBackgroundColor(if (option.id == voted) Color.LTGRAY else Color.WHITE)
                setPadding(padding, padding, padding, padding)
            }
            row.addView(TextView(requireContext()).apply { text = option.text; setTextColor(Color.BLACK) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (voted != null) {
                row.addView(TextView(requireContext()).apply {
                    text = getString(R.string.storyteller_poll_percent_votes, Math.round(counts[i] * 100f / total))
                    setTextColor(Color.BLACK)
                })
            } else {
                row.setOnClickListener { vote(page, option) }
            }
            view.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(padding, padding / 2, padding, padding / 2) })
        }
    }

    /** Records the vote (the poll's state and the user activity that the content API receives) and shows the result. */
    private fun vote(page: Page, option: PollOption) {
        val store = pagerViewModel.dataLoader
        store.pollStates[page.id]?.selectedOption?.value = option.id
        (store.savePollAnswerAndTrack.storyAnalyticsUseCases as AnalyticsEventFactory).track(
            StorytellerUserActivity(
                eventType = StorytellerUserActivity.EventType.VOTED_POLL,
                storyId = story.id,
                storyTitle = story.titles.internal,
                pageId = page.id,
                pageType = page.type.value,
                pollAnswerId = option.id,
                categories = story.categoryNames,
            )
        )
        showPoll(page)
    }

    /** Shares the page on screen: its link as text, or its media, as the page's share method says. */
    private fun shareStory() {
        val page = story.pages.getOrNull(pageIndex) ?: return
        val sharer = pagerViewModel.scopeContainer.getComponent(pagerViewModel.scope).sharingService.get() as StorySharer
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, story.titles.longDisplay)
        intent.putExtra(Intent.EXTRA_TEXT, sharer.getSharingTextUseCase.getSharingText(story.titles.longDisplay, page.deepLink, page, false))
        sharer.launchShare(intent, story, page, pagerViewModel.playbackMode, pagerViewModel.sessionParams)
    }

    private fun nextPage(reason: OpenedReason) {
        // An unanswered quiz question is timed out instead of being left, as the story navigator
        // does; its result shows for a moment before the pager moves on
        val quiz = quizPage()?.quizViewModel
        if (quiz != null && !quiz.isAnswered() && !quiz.summary) {
            quiz.timeoutQuestion()
            progress?.let { it.elapsed = (it.duration - QUIZ_RESULT_MS).coerceAtLeast(0L) }
            return
        }
        pagerViewModel.playbackAnalytics.openedReason = reason
        if (pageIndex < story.pages.lastIndex) {
            showPage(pageIndex + 1)
            return
        }
        progress?.running = false
        val pager = activity?.findViewById<ViewPager2>(R.id.storyteller_storyPager) ?: return
        val count = pager.adapter?.itemCount ?: 0
        if (pager.currentItem < count - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            pagerViewModel.finish(ClosedReason.COMPLETED_LAST)
        }
    }

    private fun previousPage() {
        pagerViewModel.playbackAnalytics.openedReason = OpenedReason.TAP
        if (pageIndex > 0) {
            showPage(pageIndex - 1)
            return
        }
        val pager = activity?.findViewById<ViewPager2>(R.id.storyteller_storyPager) ?: return
        if (pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        } else {
            // Already at the first page of the first story: start it again
            showPage(0)
        }
    }

    companion object {
        const val ARG_STORY_ID = "ARG_STORY_ID"
        const val ARG_SCOPE_ID = "ARG_SCOPE_ID"
        const val ARG_PLAYBACK_MODE = "ARG_PLAYBACK_MODE"
        const val ARG_ANALYTICS_CONTEXT = "ARG_ANALYTICS_CONTEXT"
        const val ARG_PAGE_ID = "ARG_PAGE_ID"
        private const val PROGRESS_MAX = 1000
        private const val QUIZ_RESULT_MS = 2_000L
        private const val DEFAULT_PAGE_DURATION_MS = 5_000L

        /**
         * A page's duration is in seconds; pages without one show for 5 seconds.
         */
        fun pageDurationMillis(page: Page): Long =
            if (page.duration > 0) page.duration * 1000L else DEFAULT_PAGE_DURATION_MS

        fun storyIdOf(fragment: StoryFragment): String = fragment.storyId

        fun newInstance(
            storyId: String,
            scopeId: Parcelable?,
            playbackMode: PlaybackMode,
            analyticsContext: Map<String, String>?,
        ): StoryFragment = StoryFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_STORY_ID, storyId)
                putParcelable(ARG_SCOPE_ID, scopeId)
                putString(ARG_PLAYBACK_MODE, playbackMode.mode)
                analyticsContext?.let { putSerializable(ARG_ANALYTICS_CONTEXT, HashMap(it)) }
            }
        }
    }
}
