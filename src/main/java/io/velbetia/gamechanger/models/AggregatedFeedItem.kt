package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item of the aggregated feed, known by its agcID.
 */
data class AggregatedFeedItem(
    @SerializedName("agcID")
    val agcID: String? = null,
    @SerializedName("title")
    val title: String? = null
) : Serializable
