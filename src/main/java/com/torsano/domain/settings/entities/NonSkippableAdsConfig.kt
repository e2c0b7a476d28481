/*
 * Serializable ad setting: a flag plus a duration. A missing enabled key decodes as false, and a
 * missing duration as 3000.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NonSkippableAdsConfig(
    @SerialName("enabled") val enabled: Boolean = false,
    @SerialName("duration") val duration: Long = 3000L
)
