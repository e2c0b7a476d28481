package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * A trivia quiz, matched to its story pages by engagementUnitId.
 */
@Serializable
data class TriviaQuizDto(
    val id: String,
    val engagementUnitId: String,
    val title: String? = null,
    val questions: List<TriviaQuizQuestionDto>? = null,
)
