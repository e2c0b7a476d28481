package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * One answer of a trivia quiz question.
 */
@Serializable
data class TriviaQuizAnswerDto(
    val id: String,
    val text: String? = null,
    val isCorrect: Boolean? = null,
)
