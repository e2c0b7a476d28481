package io.velbetia.gamechanger.videos2.streamline.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tags of one video; categories are raw keys such as "top_plays".
 */
data class TagData(
    @SerializedName("categories") @Expose var categories: List<String>? = null
) : Serializable
