package com.torsano.data

import com.torsano.domain.entities.quiz.QuizAnswer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One quiz question: its answers, the id of the answer given (null before answering) and whether it
 * counts as answered without an answer (its time ran out).
 */
data class QuestionData(
    val id: String,
    val answers: List<QuizAnswer>,
    val answerFlow: MutableStateFlow<String?>,
    val answered: MutableStateFlow<Boolean>,
)
