/*
 * Request body for creating a comment board, with each JSON key set by SerializedName.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/**
 * Only customId has no default, so callers must pass it, though null is allowed; replyDepth goes
 * out as replies_depth.
 */
data class CreateCommentBoardRequestOptions(
    @SerializedName("custom_id")
    val customId: String?,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("allow_comments")
    val allowComments: Boolean? = null,
    @SerializedName("replies_depth")
    val replyDepth: Int? = null,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("content_filter")
    val contentFilter: String? = null
)
