/*
 * Serializable holder for a single image key, read by Gson from "imageKey".
 */
package io.velbetia.gamechanger.models.match_centre.commentary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentaryImage(
    @SerializedName("imageKey") val imageKey: String?
): Serializable
