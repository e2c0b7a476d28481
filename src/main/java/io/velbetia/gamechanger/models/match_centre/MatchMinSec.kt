/*
 * Holds a match clock as minutes and seconds, which Gson fills from the JSON keys "min" and "sec".
 */
package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.SerializedName

data class MatchMinSec(
    @SerializedName("min")
    val min: Int? = 0,
    @SerializedName("sec")
    val sec: Int? = 0
)
