/*
 * Holds one poll's question, answers and display options.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * Only sideBySideLayout may be missing when decoding; every other field must be present.
 */
@Serializable
data class PollDto(
    val sideBySideLayout: Boolean = false,
    val engagementUnitId: String,
    val question: String,
    val answers: List<AnswersItemDto>,
    val id: String,
    val showVoteCount: Boolean
)
