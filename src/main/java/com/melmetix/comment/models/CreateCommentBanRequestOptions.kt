/*
 * Request body for banning a profile; the board id and the description may be left null.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class CreateCommentBanRequestOptions(
    @SerializedName("profile_id")
    val profileId: String,
    @SerializedName("comment_board_id")
    val commentBoardId: String? = null,
    @SerializedName("description")
    val description: String? = null
)
