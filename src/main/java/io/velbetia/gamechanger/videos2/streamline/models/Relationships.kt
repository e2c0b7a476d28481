package io.velbetia.gamechanger.videos2.streamline.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The streams (audio and video content) attached to a live event.
 */
data class Relationships(
    @JsonAdapter(StreamlineContentListDeserializer::class)
    @SerializedName("content") val content: List<StreamlineContent> = emptyList()
) : Serializable
