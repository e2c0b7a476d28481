package io.velbetia.gamechanger.models.aggregatedfeed

import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import java.io.Serializable

/**
 * The match of an aggregated-feed match item: its two teams, home first, and the ids that open its
 * match centre.
 */
data class MatchData(
    @SerializedName("teamData")
    val teamData: List<TeamDatum>,
    @SerializedName("matchID")
    val matchID: String? = null,
    @SerializedName("seasonID")
    val seasonID: Int? = null
) : Serializable
