/*
 * Holds the three thumbnail URLs of a serializable clip response and picks one by image size, with
 * an all-empty instance for a missing thumbnail set.
 */
package com.torsano.cliprefactoring.data.remote.response.clip

import com.torsano.domain.ImageSize
import kotlinx.serialization.Serializable

@Serializable
data class ThumbnailsModel(
    val small: String,
    val medium: String,
    val large: String,
) {
    /**
     * Any ImageSize value other than SMALL or LARGE gets the medium URL.
     */
    fun getThumbnail(
        thumbnailSize: ImageSize,
    ): String = when (thumbnailSize) {
        ImageSize.SMALL -> small
        ImageSize.LARGE -> large
        else -> medium
    }

    companion object {
        /**
         * Returns an instance whose three URLs are empty strings.
         */
        fun empty() = ThumbnailsModel(
            small = "",
            medium = "",
            large = "",
        )
    }
}
