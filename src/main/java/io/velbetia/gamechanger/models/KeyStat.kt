package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The headline stat of a stat group: value out of total, and that share as a percentage string
 * ("NaN" when the total is 0).
 */
data class KeyStat(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("total") val total: String? = null,
    @SerializedName("percentage") val percentage: String? = null
) : Serializable
