/*
 * Holds one team's crest, initials, name and ID, each read by Gson from its matching key.
 */
package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to an empty string.
 */
data class Team(
    @SerializedName("crest")
    val crest: String? = "",
    @SerializedName("initials")
    val initials: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("teamID")
    val teamID: String? = ""
)
