package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of the config's social "links": the network name (category), the page address, and
 * optionally the account handle and an image-handler key for its icon.
 */
data class SocialLink(
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("handle")
    val handle: String? = null,
    @SerializedName("iconKey")
    val iconKey: String? = null
) : Serializable
