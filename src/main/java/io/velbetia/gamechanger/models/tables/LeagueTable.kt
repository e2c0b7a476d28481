/*
 * Carries a league table's team standings and match day, mapped by Gson through @SerializedName
 * keys.
 */
package io.velbetia.gamechanger.models.tables

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeagueTable constructor(
    @SerializedName("teamStandings") val teamStandings: List<TeamStanding>?,
    @SerializedName("matchDay") val matchDay: String?
):Serializable

const val serialVersionUid = -317132776322399656L
