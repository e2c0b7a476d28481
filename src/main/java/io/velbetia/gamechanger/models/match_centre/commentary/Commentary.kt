package io.velbetia.gamechanger.models.match_centre.commentary

import com.google.gson.annotations.SerializedName

import io.velbetia.gamechanger.models.Player

import java.io.Serializable

/**
 * Player here is io.velbetia.gamechanger.models.Player, not match_centre.Player. player1, player2
 * and homeEvent have no SerializedName, so Gson matches them by field name. Being var, they can
 * also be set after parsing.
 */
data class Commentary(
    @SerializedName("period")
    val period: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("commentaryID")
    val commentaryID: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("last_modified")
    val lastModified: String?,
    @SerializedName("last_modified_utc")
    val lastModifiedUtc: String?,
    @SerializedName("minute")
    val minute: String?,
    @SerializedName("second")
    val second: String?,
    @SerializedName("player_ref1")
    val playerRef1: String?,
    @SerializedName("player_ref2")
    val playerRef2: String?,
    @SerializedName("team_ref1")
    val teamRef: String?,
    @SerializedName("displayType")
    val displayType: String?,
    @SerializedName("content")
    val content: CommentaryContent?,
    var player1: Player?,
    var player2: Player?,
    var homeEvent: Boolean?
) : Serializable {

    companion object {
        const val serialVersionUID: Long = 6815140083870766507L
    }
}
