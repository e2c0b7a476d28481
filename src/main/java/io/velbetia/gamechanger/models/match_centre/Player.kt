/*
 * Holds one match-centre player, read by Gson with each JSON key mapped to the property of the
 * same name.
 */
package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.SerializedName

/**
 * Text fields default to empty strings, while profileImage and shirtNumber default to null, so
 * callers meet both kinds of absence.
 */
data class Player(
    @SerializedName("firstName") val firstName: String? = "",
    @SerializedName("knownName") val knownName: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("playerID") val playerID: String? = "",
    @SerializedName("position") val position: String? = "",
    @SerializedName("profileImage") val profileImage: String? = null,
    @SerializedName("shirtNumber") val shirtNumber: Int? = null,
    @SerializedName("surname") val surname: String? = ""
)
