/*
 * Gson-mapped fields of one match-centre event: comment text and type, event and match IDs, match
 * clock and period, referee, source, image key, and up to two teams and players.
 */
package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for missing keys, while an explicit JSON null still yields null.
 */
data class Attributes(
    @SerializedName("comment") val comment: String? = "",
    @SerializedName("commentType") val commentType: String? = "",
    @SerializedName("displayType") val displayType: String? = "",
    @SerializedName("eventID") val eventID: String? = "",
    @SerializedName("eventType") val eventType: String? = "",
    @SerializedName("formattedMatchTime") val formattedMatchTime: String? = null,
    @SerializedName("matchID") val matchID: String? = "",
    @SerializedName("matchMinSec") val matchMinSec: MatchMinSec? = MatchMinSec(),
    @SerializedName("matchPeriod") val matchPeriod: String? = "",
    @SerializedName("matchTime") val matchTime: Int? = 0,
    @SerializedName("referee") val referee: String? = "",
    @SerializedName("source") val source: String? = "",
    @SerializedName("imageKey") val imageKey: String? = null,
    @SerializedName("team") val team: Team? = Team(),
    @SerializedName("team2") val team2: Team? = Team(),
    @SerializedName("player") val player: Player? = null,
    @SerializedName("player2") val player2: Player? = null

)
