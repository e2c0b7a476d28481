/*
 * One match's commentary batch as Gson maps it: match and competition IDs, the newest commentary
 * ID and a mutable list of entries.
 */
package io.velbetia.gamechanger.models.match_centre.commentary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentaryFeed(
    @SerializedName("matchID") val matchID: String?,
    @SerializedName("latestCommentaryID") val latestCommentaryID: String?,
    @SerializedName("competitionID") val competitionID: Int?,
    @SerializedName("commentary") val commentary: MutableList<Commentary>?
): Serializable
