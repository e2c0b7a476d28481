package com.torsano.ui.pager.pages.quizui

import androidx.cardview.widget.CardView
import com.torsano.databinding.StorytellerQuizUiTextOptionBinding
import com.torsano.domain.entities.quiz.QuizAnswer

/**
 * One answer of a quiz question with the option views and card it is shown in.
 */
internal data class AnswerItem(
    val answer: QuizAnswer,
    val answerBinding: StorytellerQuizUiTextOptionBinding,
    val card: CardView,
)
