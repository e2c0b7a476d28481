/*
 * Gson envelope for commentary: a success flag, a message and the feed body; unlike its parts, it
 * is not Serializable.
 */
package io.velbetia.gamechanger.models.match_centre.commentary

import com.google.gson.annotations.SerializedName

data class CommentaryResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("body") val body: CommentaryFeed?
)
