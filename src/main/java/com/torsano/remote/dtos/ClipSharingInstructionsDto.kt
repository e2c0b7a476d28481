/*
 * Serializable pair of sharing texts, read from the JSON keys default and email, each defaulting
 * to empty.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ClipSharingInstructionsDto(
    @SerialName(value = "default")
    val defaultText: String = "",
    @SerialName(value = "email")
    val emailText: String = ""
) {
    /**
     * Prints the serial key names rather than the property names.
     */
    override fun toString() = "ClipSharingInstructionsDto(default=$defaultText, email=$emailText)"
}
