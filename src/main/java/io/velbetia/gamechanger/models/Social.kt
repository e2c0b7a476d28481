/*
 * Gson maps the JSON "links" field to this nullable list of links.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

data class Social(
    @SerializedName("links")
    val socialMediaLinks: List<SocialLink>?,

    )
