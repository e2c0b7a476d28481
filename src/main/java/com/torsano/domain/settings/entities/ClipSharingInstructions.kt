/*
 * Serializable pair of clip share texts, default and email; a key missing from the input decodes
 * to an empty string.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClipSharingInstructions(
    @SerialName("default") val default: String = "",
    @SerialName("email") val email: String = "",
)
