/*
 * Holds sharing text for answered and unanswered polls, with separate email versions.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * Each variant defaults to empty when absent from the input.
 */
@Serializable
data class PollSharingInstructionsDto(
    val unanswered: String = "",
    val answered: String = "",
    val emailUnanswered: String = "",
    val emailAnswered: String = ""
)
