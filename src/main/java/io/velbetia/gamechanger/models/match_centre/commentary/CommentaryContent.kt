/*
 * Gson-mapped, serializable payload of one commentary entry: embed text, comment text, event type
 * and an image reference.
 */
package io.velbetia.gamechanger.models.match_centre.commentary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentaryContent(
    @SerializedName("embed") val embed: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("eventType") val eventType: String?,
    @SerializedName("image") val image: CommentaryImage?
): Serializable
