package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * The SDK settings sent by the settings API. Keys missing from the payload keep their defaults.
 */
@Serializable
data class SettingsDto(
    val enableSearch: Boolean = false,
    val source: String? = null,
)
