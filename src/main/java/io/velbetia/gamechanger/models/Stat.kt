package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One labelled value of a player's stat group, with an optional icon address.
 */
data class Stat(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("iconUrl") val iconUrl: String? = null
) : Serializable
