package com.torsano.ui.pager.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torsano.R
import com.torsano.data.NavigationInterceptor
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.SearchInputHolder
import com.torsano.data.StorytellerDataSource
import com.torsano.databinding.EngagementOverlayBinding
import com.torsano.databinding.QuestionBinding
import com.torsano.databinding.StorytellerQuizUiSummaryBinding
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.common.LoadingCallbacks
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.quizui.QuizPageView
import com.torsano.ui.util.ActivityDataHost
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Quiz page in the story pager. The story view model belongs to the parent story fragment; the
 * quiz view model belongs to this fragment, so it outlives the fragment's view.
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
    val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponent
    dataSource = component.scopeManagerProvider.get()
    repository = component.pageRepositoryProvider.get()
    loadingManager = component.loadingManagerProvider.get()
  }

  /**
   * Lazy, so arguments are read on first use rather than at construction. Throws if the scope id
   * is absent.
   */
  private val engagementLazy = lazy { BundleCompat.getParcelable(requireArguments(), "ARG_SCOPE_ID", SearchInputHolder::class.java) ?: throw FragmentArgumentRequiredException("Quiz page fragment missing scope id") }
  private val bindingLazy = lazy { EngagementOverlayBinding.bind(requireView()) }
  private val summaryLazy = lazy { requireArguments().getString("ARG_PLAYBACK_MODE") ?: throw FragmentArgumentRequiredException("Quiz page fragment missing playback mode") }
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  private val scoreLazy = lazy { requireArguments().getSerializable("ARG_ANALYTICS_CONTEXT") as? Map<String, Any> }
  private val storyIdLazy = lazy { requireArguments().getString("ARG_STORY_ID") ?: throw FragmentArgumentRequiredException("Quiz page fragment missing story id") }
  private val pageIdLazy = lazy { requireArguments().getString("ARG_PAGE_ID") ?: throw FragmentArgumentRequiredException("Quiz page fragment missing page id") }
  /**
   * The owner is the parent story fragment, which created the story view model.
   */
  private val ownerLazy = lazy { requireParentFragment() }
  private val storyViewModel by viewModels<StoryViewModel>(ownerProducer = { ownerLazy.value })
  private val backgroundLazy = lazy { requireView().findViewById<AppCompatImageView>(R.id.storyteller_engagement_backgroundImage) ?: throw ResourceInflationFailure(R.id.storyteller_engagement_backgroundImage) }
  /**
   * The scope's component. Throws when the registry holds no container for the scope.
   */
  private val scopeLazy = lazy { dataSource.existingContainerOf(engagementLazy.value) ?: throw StoryNotFoundException("Scope container missing for page id ${pageIdLazy.value}") }
  /**
   * The scope's data source. Throws when the scope's component is not a ClipsComponent.
   */
  internal val progressLazy = lazy { (scopeLazy.value as ClipsComponent).storyViewModelFactory.get() as StorytellerDataSource }
  private val viewportState = lazy { (scopeLazy.value as ClipsComponent).storyUiFactory.get() as StyledThemeResolver }
  private val navigationInterceptor = lazy { progressLazy.value.storiesNavigator }
  /**
   * The factory reads the arguments, the scope and the parent's view model, so it works only once
   * arguments and parent are attached.
   */
  val quizViewModel by viewModels<QuizPageViewModel>(
    factoryProducer = { QuizPageViewModelFactory(repository, summaryLazy.value, progressLazy.value, storyViewModel, storyIdLazy.value, pageIdLazy.value, scopeLazy.value, scoreLazy.value) }
  )
  private val utilities = lazy { (requireActivity() as? ActivityDataHost)?.getOverlayController() }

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

    quizViewModel.playingState.value = false
    quizUI.bindAnswers(false)
    navigationInterceptor.value.listeners.remove(this)
  }

  override fun onResume() {
    super.onResume()

    navigationInterceptor.value.listeners.add(this)
    quizViewModel.playingState.value = true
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
    quizUI.onContinue = { navigationInterceptor.value.goToNext(OpenedReason.TAP) }
    val ui = quizUI
    // Summary pages inflate the score layout, other pages the question layout.
    if (quizViewModel.summary) {
      ui.summaryBinding = StorytellerQuizUiSummaryBinding.inflate(ui.inflater, ui.container, true)
    } else {
      ui.questionBinding = QuestionBinding.inflate(ui.inflater, ui.container, true)
    }
    // The question is not interactable until answeredState emits.
    ui.showQuestion(false)

    loadBackground()

    // Collectors use the view lifecycle scope, so they stop with the view and start again when it
    // is recreated. answeredState and selectedAnswerState are null on summary pages, and then
    // nothing is collected; an answer or a timeout shows the results.
    quizViewModel.answeredState?.apply {
      onEach { quizUI.showQuestion(!it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    quizViewModel.selectedAnswerState?.apply {
      onEach { quizUI.showQuestion(it == null) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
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
