package io.velbetia.gamechanger.models.news

import com.google.gson.annotations.SerializedName

/**
 * The promo widget of an article or CMS page: title, description, image and a button with a link.
 */
data class NewsPromo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: ImageData? = null,
    @SerializedName("buttonText") val buttonText: String? = null,
    @SerializedName("buttonLink") val buttonLink: String? = null
)
