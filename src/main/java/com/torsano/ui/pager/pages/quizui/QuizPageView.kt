/*
 * Renders one quiz page inside the engagement overlay: either a question with up to four answer
 * cards, or a final summary with the score and a share button. showQuestion sends control to
 * bindSummary when the view model is in summary mode; otherwise it styles the text, sizes and
 * shows the cards, wires click handling, and then colours the cards by result. questionBinding and
 * summaryBinding must be assigned before either path runs. A click stores the chosen id and
 * submits it to the view model. A later setupCardStyle call uses that stored id to animate the
 * result and announce it once for accessibility.
 */
package com.torsano.ui.pager.pages.quizui

import android.animation.AnimatorInflater
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.R
import com.torsano.databinding.EngagementOverlayBinding
import com.torsano.databinding.QuestionBinding
import com.torsano.databinding.StorytellerQuizUiSummaryBinding
import com.torsano.domain.entities.quiz.QuizAnswer
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.common.applyFont
import com.torsano.ui.common.applyTextCase
import com.torsano.ui.pager.pages.OnContinueCallback
import com.torsano.ui.pager.pages.QuizPageViewModel
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ViewImpression
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class QuizPageView(
    private val binding: EngagementOverlayBinding,
    private val quizViewModel: QuizPageViewModel,
    private val themeHolder: StyledThemeResolver,
    private val viewCoroutineScope: LifecycleCoroutineScope,
    private val eventTracker: ActionDispatcher?
) {
    /**
     * Both bindings are lateinit, so they must be set before showQuestion, bindAnswers or
     * bindSummary is called, or the first access throws.
     */
    lateinit var questionBinding: QuestionBinding
    lateinit var summaryBinding: StorytellerQuizUiSummaryBinding
    val container = binding.storytellerEngagementOverlayContainer
    private val context = container.context
    val inflater = LayoutInflater.from(context)
    /**
     * Set only by onAnswerClicked and cleared once setupCardStyle has announced the result, so
     * each tap is announced at most once.
     */
    private var selectedAnswerId: String? = null

    /**
     * Resolved again on every access rather than cached.
     */
    private val theme: UiTheme.Theme
        get() = themeHolder.resolveTheme(context)

    /**
     * Captured once at construction, so it stays true for a page that was already answered when it
     * was built, and false otherwise.
     */
    private val isInteractive = quizViewModel.isAnswered()
    /**
     * A single animator instance shared by all cards; it is retargeted to the selected card before
     * each start.
     */
    private val popupAnimator =
        AnimatorInflater.loadAnimator(context, R.animator.storyteller_quiz_answer_popup)

    /**
     * Invoked by the summary's share button through onContinueClicked.
     */
    var onContinue: OnContinueCallback? = null

    /**
     * The order matters: setupCardStyle runs last so its result colours overwrite the defaults
     * that earlier steps leave in place.
     */
    fun showQuestion(interactable: Boolean) {
        if (quizViewModel.summary) {
            bindSummary()
            return
        }
        binding.storytellerEngagementPlayerView.isVisible = false
        setupQuizText()
        setupCards()
        bindAnswers(interactable)
        setupCardStyle()
    }

    private fun setupCards() {
        val spacers = listOf(
            questionBinding.spacer1,
            questionBinding.spacer2,
            questionBinding.spacer3,
            questionBinding.spacer4
        )

        val cards = listOf(
            questionBinding.answerCard1,
            questionBinding.answerCard2,
            questionBinding.answerCard3,
            questionBinding.answerCard4
        )

        // Converts the theme's dp radius to pixels; for example, a corner radius of 8 on a
        // density-2.0 screen gives 16 px.
        cards.forEach { card ->
            card.radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                theme.buttons.cornerRadius.toFloat(),
                context.resources.displayMetrics
            )
        }

        // Shows one card per answer; with 3 answers cards 0 to 2 are visible and the fourth is
        // hidden, and with no question data every card is hidden.
        cards.forEachIndexed { i, card ->
            card.isVisible = i < (quizViewModel.questionData?.answers?.size ?: 0)
        }
        spacers.forEachIndexed { i, spacer ->
            spacer.isVisible = i < (quizViewModel.questionData?.answers?.size ?: 0)
        }
    }

    private fun setupQuizText() {
        val answerItems = listOf(
            questionBinding.answerItem1,
            questionBinding.answerItem2,
            questionBinding.answerItem3,
            questionBinding.answerItem4
        )

        val counterOf = questionBinding.storytellerQuizFooterQuestionCountOf
        val counterCount = questionBinding.storytellerQuizFooterQuestionCount

        counterOf.applyFont(theme.font)
        counterCount.applyFont(theme.font)

        counterOf.setTextColor(theme.colors.white.primary)
        counterCount.setTextColor(theme.colors.white.tertiary)

        answerItems.forEach {
            it.answerText.apply {
                applyFont(theme.font)
                applyTextCase(theme.buttons.textCase)
            }
        }
    }

    /**
     * Returns at once in summary mode, because the question views are not in use there.
     */
    fun bindAnswers(interactable: Boolean) {
        if (quizViewModel.summary) return
        val cards = listOf(
            questionBinding.answerCard1,
            questionBinding.answerCard2,
            questionBinding.answerCard3,
            questionBinding.answerCard4
        )

        val answerItems = listOf(
            questionBinding.answerItem1,
            questionBinding.answerItem2,
            questionBinding.answerItem3,
            questionBinding.answerItem4
        )

        val texts = answerItems.map { it.answerText }
        val answers = quizViewModel.answers.orEmpty()
        val answered = quizViewModel.isAnswered()

        // zip stops at the shortest list, so at most four answers are bound, and with fewer
        // answers the extra cards keep their old text.
        answers.zip(texts).zip(cards).forEach { (textButton, card) ->
            val (answer, text) = textButton

            // Cards are clickable and tracked for impressions only while the question is
            // unanswered and the caller allows interaction; otherwise tracking is dropped and
            // clicks are cleared.
            if (!answered && interactable) {
                eventTracker?.register(ViewImpression(card))
                card.setOnClickListener {
                    onAnswerClicked(answer, it)
                }
                card.isClickable = true
            } else {
                eventTracker?.unregister(ViewImpression(card))
                card.setOnClickListener(null)
                card.isClickable = false
            }
            text.text = answer.answer
        }

        // A null sort order counts as 0, and the counter is 1-based; a sort order of 2 with 5
        // questions formats as the third of five.
        val index = quizViewModel.quiz.sortOrder ?: 0
        questionBinding.storytellerQuizFooterQuestionCountOf.text = context.resources.getString(
            R.string.storyteller_quiz_question_counter_of,
            index + 1,
            quizViewModel.questionCount
        )
    }

    private fun setupCardStyle() {
        val answerItems = listOf(
            questionBinding.answerItem1,
            questionBinding.answerItem2,
            questionBinding.answerItem3,
            questionBinding.answerItem4
        )

        // True when the answer was given after this view was created
        val showUserResultsFirst = !isInteractive && quizViewModel.isAnswered()

        // Resets every slot to the unanswered look first, so a rebind clears the tags and colours
        // left by an earlier result.
        answerItems.forEach {
            it.answerBackground.setBackgroundColor(Color.WHITE)
            it.storytellerQuizCorrectTag.isVisible = false
            it.storytellerQuizIncorrectTag.isVisible = false
            it.answerText.setTextColor(Color.BLACK)
            it.answerText.gravity = Gravity.CENTER
            it.answerText.maxLines = 2
        }

        if (quizViewModel.isAnswered()) {
            val answers = quizViewModel.answers.orEmpty()
            // Uses the answer whose id matches the view model's selected state; if none matches,
            // it uses the first incorrect answer.
            val selectedAnswer =
                answers.firstOrNull { it.id == quizViewModel.selectedAnswerState?.value }
                    ?: answers.firstOrNull { !it.isCorrect }!!
            val cards = listOf(
                questionBinding.answerCard1,
                questionBinding.answerCard2,
                questionBinding.answerCard3,
                questionBinding.answerCard4
            )

            // Answers map by index onto the four fixed slots; any answers past the fourth are
            // not styled.
            val answered =
                answers.take(answerItems.size).mapIndexed { index, answer -> AnswerItem(answer, answerItems[index], cards[index]) }
            val correctAnswer = answers.firstOrNull { it.isCorrect }

            val incorrectColor = theme.engagementUnits.triviaQuiz.incorrectColor
            val correctColor = theme.engagementUnits.triviaQuiz.correctColor
            answered.forEach {
                val answer = it.answer
                val binding = it.answerBinding
                val card = it.card
                // The pop animation plays only when the answer arrived after this view was built,
                // not when an already-answered page is shown again.
                if (showUserResultsFirst && answer == selectedAnswer) {
                    popupAnimator.setTarget(card)
                    popupAnimator.start()
                }

                // A selected wrong answer gets the incorrect tag and colour; the correct answer is
                // styled separately below, whether or not it was chosen.
                if (answer == selectedAnswer && !answer.isCorrect) {
                    binding.storytellerQuizIncorrectTag.isVisible = true
                    binding.answerText.setTextColor(theme.colors.white.primary)

                    if (showUserResultsFirst) {
                        // Announces only when the result comes from a tap in this view; the
                        // message includes the correct answer's text, or nothing if no answer is
                        // correct.
                        if (answer.id == selectedAnswerId) {
                            val announcement = context.getString(
                                R.string.storyteller_quiz_incorrect_answer,
                                correctAnswer?.answer.orEmpty()
                            )
                            container.announceForAccessibility(announcement)
                            this.selectedAnswerId = null
                        }
                        // Each fade runs in the lifecycle scope, and its coroutine stays suspended
                        // until that scope is cancelled.
                        viewCoroutineScope.launch {
                            animateBackground(binding.answerBackground, incorrectColor)
                        }
                    } else {
                        binding.answerBackground.setBackgroundColor(incorrectColor)
                    }
                }

                // The correct answer is always revealed with its tag and colour, even when the
                // user picked a different answer.
                if (answer.isCorrect) {
                    binding.storytellerQuizCorrectTag.isVisible = true
                    binding.answerText.setTextColor(theme.colors.white.primary)
                    if (showUserResultsFirst) {
                        if (answer.id == selectedAnswerId) {
                            container.announceForAccessibility(
                                context.getString(
                                    R.string.storyteller_quiz_correct_answer
                                )
                            )
                            this.selectedAnswerId = null
                        }
                        viewCoroutineScope.launch {
                            animateBackground(binding.answerBackground, correctColor)
                        }
                    } else {
                        binding.answerBackground.setBackgroundColor(correctColor)
                    }
                }
                // Answered cards switch to start-aligned text, in place of the centred text set by
                // the reset above.
                binding.answerText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                binding.answerText.maxLines = 2
            }
        }
    }

    // Fades the view's background to the given color and stays suspended until cancelled
    private suspend fun animateBackground(view: View, color: Int) =
        suspendCancellableCoroutine<Unit> { cont ->
            val background = ColorDrawable(color)
            // Crossfades from the view's current background, which setupCardStyle has just set to
            // white, to a new drawable of the target colour.
            val transitionDrawable = TransitionDrawable(
                arrayOf(
                    view.background,
                    background
                )
            )
            view.background = transitionDrawable
            // The fade takes 400 ms; the continuation is never resumed here, so only cancellation
            // ends the call.
            transitionDrawable.startTransition(400)
            // On cancellation the view and the target colour drawable go to
            // TransitionCancelHandler.
            cont.invokeOnCancellation(
                TransitionCancelHandler(
                    view,
                    background,
                )
            )
        }

    /**
     * The id is stored before submitting so that the next styling pass can tell this tap apart
     * from a result that was already there.
     */
    private fun onAnswerClicked(answerModel: QuizAnswer, view: View) {
        this.selectedAnswerId = answerModel.id
        quizViewModel.submitAnswer(answerModel.id)
    }

    private fun onContinueClicked(view: View) {
        this.onContinue?.invoke()
    }

    /**
     * Styles the share container and button from the theme, hides the player view and shows the
     * final score.
     */
    fun bindSummary() {
        summaryBinding.storytellerQuizSummaryShareContainer.apply {
            radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                theme.buttons.cornerRadius.toFloat(),
                this@QuizPageView.context.resources.displayMetrics
            )
        }
        val finalResults = summaryBinding.storytellerQuizFinalScore.apply {
            applyFont(theme.font)
        }
        summaryBinding.storytellerQuizShare.apply {
            applyFont(theme.font)

            setBackgroundColor(theme.buttons.backgroundColor)
            setTextColor(theme.buttons.textColor)

            applyTextCase(theme.buttons.textCase)
        }

        binding.storytellerEngagementPlayerView.isVisible = false
        // Formats the view model's score against the total question count, for example 3 of 5.
        val finalScore = quizViewModel.quizData.score()
        summaryBinding.storytellerQuizFinalScore.text = context.resources.getString(
            R.string.storyteller_quiz_summary_final_score_pattern,
            finalScore,
            quizViewModel.questionCount
        )
        finalResults.setTextColor(theme.colors.white.primary)

        // The share button continues the flow through the onContinue callback.
        summaryBinding.storytellerQuizShare.apply {
            setOnClickListener {
                onContinueClicked(it)
            }
        }

        // The share container follows the theme's showShareButton flag, and an impression is
        // registered only when the container is shown.
        summaryBinding.storytellerQuizSummaryShareContainer.apply {
            isVisible = theme.player.showShareButton
        }.takeIf { theme.player.showShareButton }
            ?.let { eventTracker?.register(ViewImpression(summaryBinding.storytellerQuizShare)) }
    }
}
