package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A news category from the categories API. isInApp says whether its articles are listed in the app;
 * news queries leave out the categories where it is false.
 */
data class NewsCategory(
    @SerializedName("newsCategoryID")
    val newsCategoryID: String? = null,
    @SerializedName("newsCategory")
    val newsCategory: String? = null,
    @SerializedName("isInApp")
    val isInApp: Boolean = false,
    @SerializedName("hideArticlesFromNews")
    val hideArticlesFromNews: Int? = null
) : Serializable
