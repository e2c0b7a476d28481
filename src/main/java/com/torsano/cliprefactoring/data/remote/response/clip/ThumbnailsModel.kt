package com.torsano.cliprefactoring.data.remote.response.clip

import com.torsano.domain.ImageSize2
import kotlinx.serialization.Serializable

@Serializable
data class ThumbnailsModel(
    val small: String,
    val medium: String,
    val large: String,
) {
    /**
     * Any ImageSize2 value other than SMALL or LARGE gets the medium URL.
     */
    fun getThumbnail(
        thumbnailSize: ImageSize2,
    ): String = when (thumbnailSize) {
        ImageSize2.SMALL -> small
        ImageSize2.LARGE -> large
        else -> medium
    }

    companion object {
        /**
         * Every size returns an empty string.
         */
        fun empty() = ThumbnailsModel(
            small = "",
            medium = "",
            large = "",
        )
    }
}
