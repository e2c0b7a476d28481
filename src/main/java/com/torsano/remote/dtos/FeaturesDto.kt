/*
 * Holds feature switches decoded with kotlinx.serialization; any missing flag defaults to false
 * and any missing config to null.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The followFrom property maps to the JSON key followingFrom.
 */
@Serializable
internal data class FeaturesDto(
    val enableSearch: Boolean = false,
    val enableCaptionsInClips: Boolean = false,
    val enableCaptionsInStories: Boolean = false,
    val paging: ClipPagingConfigDto? = null,

    @SerialName("followingFrom")
    val followFrom: String? = null,

    val nonSkippableAds: NonSkippableAdsConfigDto? = null
)
