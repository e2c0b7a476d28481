/*
 * Holds a StreamlineContent list with its links and meta, read from the JSON keys data, links and
 * meta.
 */
package io.velbetia.gamechanger.videos2.streamline.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.screen_builder.data.models.Links
import io.velbetia.gamechanger.screen_builder.data.models.Meta
import java.io.Serializable

data class StreamLineData(
    @JsonAdapter(StreamlineContentListDeserializer::class)
    @SerializedName("data") val data: List<StreamlineContent>? = null,
    @SerializedName("links") val links: Links? = null,
    @SerializedName("meta") val meta: Meta? = null
) : Serializable
