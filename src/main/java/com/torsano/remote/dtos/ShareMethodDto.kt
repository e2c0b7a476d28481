package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page's share method as named in the API payload. */
@Serializable
enum class ShareMethodDto {
    @SerialName("shareLink")
    LINK,

    @SerialName("shareMedia")
    MEDIA,
}
