package io.velbetia.gamechanger.models.search

import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.models.news.ImageData

/**
 * One news search hit: its fields (each a list of values) and the article's image and category.
 */
data class Hit(
    @SerializedName("fields")
    val fields: Fields,
    @SerializedName("imageData")
    val imageData: ImageData?,
    @SerializedName("newsCategoryName")
    val newsCategoryName: String?,
    @SerializedName("newsCategoryID")
    val newsCategoryID: String?
) {
    data class Fields(
        @SerializedName("title")
        val title: List<String>,
        @SerializedName("publishedDate")
        val publishedDate: List<String>,
        @SerializedName("slug")
        val slug: List<String>
    )
}
