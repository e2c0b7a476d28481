/*
 * Names the ban to remove; its key uses hyphens, not underscores.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class DeleteCommentBanRequestOption(
    @SerializedName("comment-board-ban-id")
    val commentBoardBanId: String
)
