/*
 * Four serializable poll share texts, split by answered or unanswered state and by email versus
 * default form. Each key absent from the input decodes as an empty string.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PollSharingInstructions(
    @SerialName("unanswered") val unanswered: String = "",
    @SerialName("answered") val answered: String = "",
    @SerialName("emailUnanswered") val emailUnanswered: String = "",
    @SerialName("emailAnswered") val emailAnswered: String = "",
)
