package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One sponsor shown in a sponsor location: its logo image key, click-through link and the text
 * shown next to the logo.
 */
data class Sponsor(
    @SerializedName("imageKey")
    val imageKey: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("supportingText")
    val supportingText: String? = null
) : Serializable
