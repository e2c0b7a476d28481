/*
 * Maps one commentary item's "attributes", "id" and "type" keys; each field is nullable and has an
 * empty default.
 */
package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.SerializedName

data class CommentaryV2(
    @SerializedName("attributes")
    val attributes: Attributes? = Attributes(),
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("type")
    val type: String? = ""
)
