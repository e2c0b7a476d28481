package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A player's season totals from the squads API. A count the feed leaves out is 0.
 */
data class PlayerStats(
    @SerializedName("appearances") val appearances: Int = 0,
    @SerializedName("starts") val starts: Int = 0,
    @SerializedName("timePlayed") val timePlayed: Int = 0,
    @SerializedName("substituteOn") val substituteOn: Int = 0,
    @SerializedName("substituteOff") val substituteOff: Int = 0,
    @SerializedName("goals") val goals: Int = 0,
    @SerializedName("goalAssists") val goalAssists: Int = 0,
    @SerializedName("yellowCards") val yellowCards: Int = 0,
    @SerializedName("redCards") val redCards: Int = 0,
    @SerializedName("totalPasses") val totalPasses: Int = 0,
    @SerializedName("successfulOpenPlayPasses") val successfulOpenPlayPasses: Int = 0,
    @SerializedName("successfulShortPasses") val successfulShortPasses: Int = 0,
    @SerializedName("successfulLongPasses") val successfulLongPasses: Int = 0,
    @SerializedName("totalTackles") val totalTackles: Int = 0,
    @SerializedName("tacklesWon") val tacklesWon: Int = 0,
    @SerializedName("savesMade") val savesMade: Int = 0,
    @SerializedName("goalsConceded") val goalsConceded: Int = 0,
    @SerializedName("goalsFromInsideBox") val goalsFromInsideBox: Int = 0,
    @SerializedName("goalsFromOutsideBox") val goalsFromOutsideBox: Int = 0,
    @SerializedName("totalBigChancesCreated") val totalBigChancesCreated: Int = 0
) : Serializable
