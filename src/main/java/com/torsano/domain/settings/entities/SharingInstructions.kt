/*
 * Serializable share text per content kind; every field has a default, so missing keys deserialize
 * to those defaults.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.Serializable

@Serializable
data class SharingInstructions(
    val default: String = "",
    val email: String = "",
    val poll: PollSharingInstructions = PollSharingInstructions(),
    val quiz: String = "",
    val clips: ClipSharingInstructions? = ClipSharingInstructions()
) {
    companion object {
        /**
         * All-default instance, equal by value to any new SharingInstructions().
         */
        val EMPTY = SharingInstructions()
    }
}
