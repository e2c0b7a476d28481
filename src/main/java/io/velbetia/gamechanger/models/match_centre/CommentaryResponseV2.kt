/*
 * Wraps the commentary list that Gson reads from the JSON "data" key.
 */
package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.SerializedName

data class CommentaryResponseV2(
    @SerializedName("data")
    val data: List<CommentaryV2>?
)
