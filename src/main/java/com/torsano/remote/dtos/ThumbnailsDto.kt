package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/** A story's thumbnail URLs as sent by the API. */
@Serializable
data class ThumbnailsDto(
    val small: String = "",
    val medium: String = "",
    val large: String = "",
)
