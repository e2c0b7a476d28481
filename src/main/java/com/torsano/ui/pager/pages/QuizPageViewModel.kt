package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import com.torsano.data.QuizData
import com.torsano.data.StorytellerDataSource
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.quiz.QuizAnswer
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.customviews.StorytellerPlayerView
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryPageViewModel
import com.torsano.ui.pager.progress.sources.TickerProgress
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class QuizPageViewModel(
    val playbackMode: String,
    dataSource: StorytellerDataSource,
    storyViewModel: StoryPageViewModel,
    storyId: String,
    pageId: String,
    scope: DataSourceComponent,
    map: Map<String, Any>?,
    storytellerPlayer: BasePlayer,
    settingsRepository: SettingsRepository,
) : BasePageViewModel(dataSource, storyViewModel, storyId, pageId, scope, map, storytellerPlayer, settingsRepository) {
    val progressSource = TickerProgress(viewModelScope)
    override val playingState = MutableStateFlow(false)

    /**
     * Playing only while both playingState and playbackFlow are true.
     */
    private val andFlow = playingState.combine(playbackFlow) { a, b -> a && b }

    /**
     * Eagerly starts collecting at construction, so the value is current before any subscriber,
     * starting from false.
     */
    private val stateFlow = andFlow.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The ticker may run only while playing, the page is visible, the host is resumed and no
     * overlay is shown.
     */
    private val combinedFlow = combine(
        stateFlow,
        storyViewModel.pageVisibleFlow,
        storyViewModel.resumedFlow,
        storyViewModel.overlayHolder,
    ) { playing, pageVisible, resumed, overlayShown ->
        playing && pageVisible && resumed && !overlayShown
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    internal val quiz = page.engagementData.quiz
    val summary = quiz.isSummary
    /**
     * quizStates is read under the lock on storyPagerViewModel. An unknown quizId falls back to
     * QuizData.EMPTY, so questionData and the values derived from it become null.
     */
    internal val quizData = synchronized(storyPagerViewModel) {
        storyPagerViewModel.quizStates
    }[quiz.quizId] ?: QuizData.EMPTY
    val questionId = quiz.questionId
    val questionData = quizData.questions[questionId]
    val answers: List<QuizAnswer>? = questionData?.answers
    val hasQuestionText = quiz.question.isNotEmpty()
    val questionCount: Int = quizData.questions.size
    val selectedAnswerState = questionData?.answerFlow
    val answeredState = questionData?.answered
    val events = quizData.answerProvided

    /**
     * True once an answer is selected or the answered flag is set, as timeoutQuestion does.
     */
    fun isAnswered(): Boolean = selectedAnswerState?.value != null || answeredState?.value == true

    init {
        combinedFlow.onEach { playing ->
            progressSource.running = playing
            progressSource.resumeSignals.trySend(playing)
        }.launchIn(viewModelScope)
        stateFlow.onEach {
            // A playing quiz page has no video, so the shared player must not keep playing.
            if (it) (storytellerPlayer as StorytellerPlayerView).exoPlayer?.pause()
        }.launchIn(viewModelScope)
        visibleFlow.onEach {
            // Hiding the page resets the ticker, so it restarts when the page is shown again.
            if (!it) progressSource.reset()
        }.launchIn(viewModelScope)
        playbackFlow.onEach {
            // A view is reported on every playbackFlow emission, but only for playable pages.
            if (!page.isAd) reportPageView()
        }.launchIn(viewModelScope)
        events.onEach {
            // An answer leaves a running ticker a short time to show the result.
            ProgressDelayLambda(this@QuizPageViewModel).invoke(it)
        }.launchIn(viewModelScope)
        // The ticker runs for the page duration from zero and starts paused.
        progressSource.duration = page.duration * 1000L
        progressSource.elapsed = 0L
        progressSource.running = false
        progressSource.resumeSignals.trySend(false)
        // Each tick reports the progress; when time runs out the ticker stops and the pager moves
        // on, which times out a question left unanswered.
        progressSource.callback = {
            storyViewModel.emitPageProgress(progressSource.progress, pageId)
            if (progressSource.progress >= 1.0f) {
                progressSource.running = false
                progressSource.resumeSignals.trySend(false)
                pageNavigator.goToNext(OpenedReason.STORY_AUTO_PLAYBACK)
            }
        }
    }

    /**
     * Marks the question as answered on timeout and submits the first incorrect answer.
     * @throws IllegalStateException If the quiz, the question or an incorrect answer can't be found
     */

    internal fun timeoutQuestion() {
        storyPagerViewModel.run {
            val quizId = quiz.quizId
                ?: throw IllegalStateException("timeoutQuestion quiz.quizId is null")
            val questionId = quiz.questionId
                ?: throw IllegalStateException("timeoutQuestion quiz.questionId is null")
            val question = quizStates[quizId]?.questions?.get(questionId)
                ?: throw IllegalStateException("timeoutQuestion quizData[quizId].questions.get(questionId) is null")
            // The flag is set before the answer lookup, so it stays true even if that lookup
            // throws.
            question.answered.value = true

            val id = checkNotNull(question.answers.firstOrNull {
                !it.isCorrect
            }).id

            answerQuiz(story, page, quiz, id, playbackMode, dataSource, map)
        }
    }

    /** Submits the answer the user picked for this page's question. */
    internal fun submitAnswer(answerId: String) {
        storyPagerViewModel.answerQuiz(story, page, quiz, answerId, playbackMode, dataSource, map)
    }

    companion object
}
