package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A player in a team's line-up for one match. status is "Start" for the starting eleven and "Sub"
 * for the bench; formationPlace is the slot in the formation. Goals, bookings and substitutions
 * are the player's match events.
 */
data class TeamPlayer(
    @Expose @SerializedName("playerID") var playerID: String = "",
    @Expose @SerializedName("firstName") var firstName: String? = null,
    @Expose @SerializedName("surname") var surname: String? = null,
    @Expose @SerializedName("knownName") var knownName: String? = null,
    @Expose @SerializedName("shirtNumber") var shirtNumber: String? = null,
    @Expose @SerializedName("position") var position: String? = null,
    @Expose @SerializedName("formationPlace") var formationPlace: String? = null,
    @Expose @SerializedName("status") var status: String? = null,
    @Expose @SerializedName("goals") var goals: List<Goal>? = null,
    @Expose @SerializedName("bookings") var bookings: List<Booking>? = null,
    @Expose @SerializedName("substitution") var substitution: List<Substitution>? = null,
    @Expose @SerializedName("playerStats") var playerStats: PlayerStats? = null
) : Serializable
