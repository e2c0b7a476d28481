package io.velbetia.gamechanger.models.stream_amg_video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When a feed item is published; searches sort on publicationData.releaseFrom.
 */
data class PublicationData(
    @Expose @SerializedName("releaseFrom") var releaseFrom: String? = null
) : Serializable
