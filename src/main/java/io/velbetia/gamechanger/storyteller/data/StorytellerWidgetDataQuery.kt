/*
 * Describes the query part of a widget as Gson reads it from JSON. Every field is nullable, so a
 * key missing from the JSON can leave its field null.
 */
package io.velbetia.gamechanger.storyteller.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Two properties read JSON keys that differ from their names: subpageCategories reads
 * "subpageCategory" and aspectRatio reads "ratio". collectionId and columns have no annotation, so
 * their own names serve as keys.
 */
data class StorytellerWidgetDataQuery(
    @SerializedName("categories") val categories: List<String>?,
    @SerializedName("cellType") val cellType: String?,
    @SerializedName("displayLimit") val displayLimit: Int?,
    @SerializedName("rowHeight") val rowHeight: Double?,
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("contentType") val contentType: String?,
    @SerializedName("theme") val theme: String?,
    val collectionId: String?,
    val columns: Int?,
    @SerializedName("subpageCategory") val subpageCategories: List<String>?,
    @SerializedName("subpageTitle") val subpageTitle: String?,
    @SerializedName("subpageTextHint") val subpageTextHint: String?,
    @SerializedName("subpageCollectionId") val subpageCollectionId: String?,
    @SerializedName("ratio") val aspectRatio: Double?
): Serializable
