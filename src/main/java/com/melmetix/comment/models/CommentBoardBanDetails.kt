/*
 * Holds a ban on a comment board as read by Gson; commentBoardId and description default to null
 * and may be omitted when built in Kotlin.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class CommentBoardBanDetails(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("comment_board_id") val commentBoardId: String? = null,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("banned_by_id") val bannedById: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("description") val description: String? = null
)
