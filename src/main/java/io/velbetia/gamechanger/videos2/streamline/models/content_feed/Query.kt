/*
 * Holds one content-feed query as parsed by Gson, with each property read from the JSON key named
 * in its annotation.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves its property null.
 */
data class Query(
    @SerializedName("contentFill")
    val contentFill: String?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("manualFillIds")
    val manualFillIds: Any?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("params")
    val params: Any?,
    @SerializedName("type")
    val type: String?
)
