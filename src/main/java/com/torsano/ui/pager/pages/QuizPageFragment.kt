package com.torsano.ui.pager.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torsano.R
import com.torsano.data.NavigationInterceptor
import com.torsano.data.ScopeContainerRegistry
import com.torsano.databinding.EngagementOverlayBinding
import com.torsano.databinding.QuestionBinding
import com.torsano.databinding.StorytellerQuizUiSummaryBinding
import com.torsano.ui.common.LoadingCallbacks
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.di.ComponentHolder
import com.torsano.ui.di.StorytellerComponentImpl
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.quizui.QuizPageView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Quiz page in the story pager. Both view models are owned by the grandparent PagerParentFragment,
 * so they outlive this fragment's view.
 */
internal class QuizPageFragment : Fragment(), NavigationInterceptor, PageListener {

  private val dataSource: ScopeContainerRegistry
  private val repository: PageRepository
  private val loadingManager: LoadingManager

  /**
   * Dependencies are taken from the global component when the fragment is constructed, before any
   * lifecycle callback. The cast throws if the holder has another implementation.
   */
  init {
    val component = ComponentHolder.get() as StorytellerComponentImpl
    dataSource = component.scopeContainerRegistryProvider.get()
    repository = component.pageRepositoryProvider.get()
    loadingManager = component.loadingManagerProvider.get()
  }

  /**
   * Lazy, so arguments are read on first use rather than at construction. Throws if the engagement
   * id is absent.
   */
  private val engagementLazy = lazy { arguments?.requireString(Page.KEY_ENGAGEMENT_ID) ?: throw FragmentArgumentRequiredException("Quiz page fragment missing engagement id") }
  private val bindingLazy = lazy { EngagementOverlayBinding.bind(requireView()) }
  private val summaryLazy = lazy { weak(requireActivity(), Storyteller_StoryViewListener::class.java) }
  private val scoreLazy = lazy { arguments?.requireObject(Generic.KEY_INT) as? Int ?: throw FragmentArgumentRequiredException("Quiz page fragment missing score") }
  /**
   * The owner is the parent's parent, not the direct parent. Throws if that fragment is not a
   * PagerParentFragment.
   */
  private val ownerLazy = lazy { (parentFragment?.parentFragment as? PagerParentFragment) ?: throw FragmentArgumentRequiredException("Quiz page fragment missing parent fragment") }
  private val storyViewModel by viewModels<StoryViewModel>(ownerProducer = { ownerLazy.value })
  private val backgroundLazy = lazy { requireView().findViewById<AppCompatImageView>(R.id.storyteller_engagement_backgroundImage) ?: throw ResourceInflationFailure(R.id.storyteller_engagement_backgroundImage) }
  /**
   * Throws when storyViewModel has no progress entry for this story.
   */
  private val progressLazy = lazy { storyViewModel.progressBars.let { it[quizViewModel.storyId] ?: throw StoryNotFoundException("Page progress item missing for id ${quizViewModel.pageId}") } }
  private val viewportState = lazy { dataSource.getViewportState(engagementLazy.value) }
  private val navigationInterceptor = lazy { dataSource.getNavigationInterceptor(engagementLazy.value) }
  /**
   * The factory reads the engagement id, viewport state and activity, so it works only once
   * arguments and activity are attached.
   */
  private val quizViewModel by viewModels<QuizPageViewModel>(
    ownerProducer = { ownerLazy.value },
    factoryProducer = { PageViewModel2.Companion.QuizPageViewModelFactory(QuizPageState.Companion.get(engagementLazy.value), engagementLazy.value, viewportState.value, utilities.value, repository.settings) }
  )
  private val utilities = lazy { requireActivity() }

  lateinit var quizUI: QuizPageView

  private var binding: EngagementOverlayBinding? = null

  /**
   * Quiz progress restarts from zero each time the page is shown.
   */
  override fun onPageShown() {
    quizViewModel.progressSource.elapsed = 0L
  }

  /**
   * Acts only while resumed. binding is null after onDestroyView, so apply is skipped then.
   */
  override fun onPageHidden() {
    if (isResumed) {
      binding?.apply {
        root.requestLayout()
        storytellerEngagementBackgroundImage.requestLayout()
        // Reload the background if it has not been loaded yet.
        if (storytellerEngagementBackgroundImage.drawable == null) loadBackground()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
    EngagementOverlayBinding.inflate(inflater, container, false)
      .also { binding = it }.root

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * Undoes onResume, so a paused page takes no answer taps and gets no navigation events.
   */
  override fun onPause() {
    super.onPause()

    quizUI.bindAnswers(false)
    navigationInterceptor.value.listeners.remove(this)
  }

  override fun onResume() {
    super.onResume()

    navigationInterceptor.value.listeners.add(this)
    quizUI.bindAnswers(true)
    // The question is announced only when there is question text.
    if (quizViewModel.hasQuestionText) {
      binding!!.root.announceForAccessibility("Quiz question: ${quizViewModel.quiz.question}")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The view model follows the fragment lifecycle, not the view lifecycle.
    lifecycle.addObserver(quizViewModel)

    // quizUI must be set here because onPause and onResume use it. The lateinit throws if it is
    // read earlier.
    quizUI = QuizPageView(binding!!, quizViewModel, viewportState.value, viewLifecycleOwner.lifecycleScope, utilities.value)
    quizUI.onContinue = { storyViewModel.paused.navigateHorizontal(1) }
    val ui = quizUI
    // Summary pages inflate the score layout, other pages the question layout.
    if (ui.viewModel.isSummaryPage) {
      ui.summaryBinding = StorytellerQuizUiSummaryBinding.inflate(ui.inflater, ui.container, true)
    } else {
      ui.questionBinding = QuestionBinding.inflate(ui.inflater, ui.container, true)
    }
    // The question stays hidden until awaitingAnswer emits.
    ui.showQuestion(false)
    // Collectors use the view lifecycle scope, so they stop with the view and start again when it
    // is recreated.
    quizViewModel.playingState
      .onEach { storyViewModel.paused.notify(QuizChanged(quizViewModel.storyId, it)) }
      .launchIn(viewLifecycleOwner.lifecycleScope)

    loadBackground()

    // awaitingAnswer and selectedAnswer may be null, and then nothing is collected.
    quizViewModel.awaitingAnswer?.apply {
      onEach { quizUI.showQuestion(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    quizViewModel.selectedAnswer?.apply {
      onEach { quizUI.showScore(it, false) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    // Skipped submits EMPTY_QUESTION in place of an answer id. Selected ends the page with the
    // score shown.
    quizViewModel.events.onEach {
      when(it) {
        is QuizEvent.Complete -> storyViewModel.onSubmit?.invoke(storyViewModel.pageId, it.answerId)
        is QuizEvent.Skipped -> storyViewModel.onSubmit?.invoke(storyViewModel.pageId, QuizCompositionState.EMPTY_QUESTION)
        is QuizEvent.Selected -> storyViewModel.update(PageExitReason.ScoreShown(it.answerId))
      }
    }.launchIn(viewLifecycleOwner.lifecycleScope)
  }

  /**
   * Needs a live binding. Both callbacks are empty, so a failed load leaves the drawable null, and
   * onPageHidden then retries.
   */
  fun loadBackground() {
    val quiz = quizViewModel.quiz
    loadingManager.loadImage(
      binding!!.storytellerEngagementBackgroundImage,
      quiz.background,
      LoadingCallbacks(
        success = {},
        failure = {}
      )
    )
  }

  companion object
}
