package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The referee of a match, shown by name in the match centre.
 */
data class MatchOfficial(
    @Expose @SerializedName("firstName") var firstName: String? = null,
    @Expose @SerializedName("surname") var surname: String? = null
) : Serializable
