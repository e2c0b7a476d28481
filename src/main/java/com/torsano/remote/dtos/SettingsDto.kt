package com.torsano.remote.dtos

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The SDK settings sent by the settings API. Keys missing from the payload keep their defaults.
 */
@Serializable
data class SettingsDto(
    val enableSearch: Boolean = false,
    val source: String? = null,
    /** Kept as JSON here; SettingsRepositoryImpl decodes it (NonSkippableAdsConfig). */
    val nonSkippableAdsConfig: JsonObject? = null,
    /** Kept as JSON here; SettingsRepositoryImpl decodes it (SettingsTheme). */
    val theme: JsonObject? = null,
    val shareMethod: ShareMethodDto? = null,
    /** Kept as JSON here; SettingsRepositoryImpl decodes it (SharingInstructions). */
    val sharingInstructions: JsonObject? = null,
    /** Kept as JSON here; SettingsRepositoryImpl decodes its "paging" part (ClipPagingConfig). */
    val features: JsonObject? = null,
)
