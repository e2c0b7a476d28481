package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An assistant referee of a match.
 */
data class AssistantMatchOfficial(
    @Expose @SerializedName("firstName") var firstName: String? = null,
    @Expose @SerializedName("surname") var surname: String? = null
) : Serializable
