package io.velbetia.gamechanger.models.retrofitresponses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Part of Competition. This class will be needed for correct parsing.
 * Data class.
 */
data class CompetitionIcons (
    @SerializedName(value = "pill-full-colour")
    val pillFullColour: String,
    @SerializedName(value = "crest-full-colour")
    val crestFullColour: String,
    @SerializedName(value = "crest-white-outline")
    val crestWhiteOutline: String,
    @SerializedName(value = "pill-black-colour")
    val pillBlackColour: String,
    @SerializedName(value = "crest-black-outline")
    val crestBlackOutline: String,
    @SerializedName(value = "pill-white-colour")
    val pillWhiteColour: String
): Serializable
