package com.torsano.data

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The state of one quiz: its questions by id, its pages (questions and summary) and the event sent
 * each time an answer is given.
 */
data class QuizData(
    val questions: Map<String, QuestionData>,
    val pages: List<Page>,
    val answerProvided: MutableSharedFlow<Unit>,
) {
    /** The questions answered so far, by an answer or by running out of time. */
    fun answeredCount(): Int =
        questions.values.count { it.answerFlow.value != null || it.answered.value }

    /** The questions answered correctly so far. */
    fun score(): Int =
        questions.values.count { question ->
            val answerId = question.answerFlow.value
            answerId != null && question.answers.any { it.id == answerId && it.isCorrect }
        }

    companion object {
        /** A quiz with no questions and no pages. */
        val EMPTY: QuizData = QuizData(emptyMap(), emptyList(), MutableSharedFlow())
    }
}
