/*
 * Describes edits to a comment board; fields left null are dropped by Gson's default setup.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/**
 * The board id is a transient field, which Gson skips by default, so it stays out of the body;
 * customId has no default and must be passed, even as null.
 */
data class UpdateCommentBoardRequestOptions(
    @Transient
    val commentBoardId: String? = null,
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
