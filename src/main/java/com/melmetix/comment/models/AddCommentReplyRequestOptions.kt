/*
 * Gson request body for adding a reply. parentCommentId is required, and the other fields default
 * to null.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class AddCommentReplyRequestOptions(
    @SerializedName("parent_comment_id")
    val parentCommentId: String,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("author_image_url")
    val authorImageUrl: String? = null
) {
    /**
     * Declared outside the constructor, so it is excluded from data-class equals, copy and
     * toString, but Gson still serializes it.
     */
    @SerializedName("comment_board_id")
    internal var commentBoardId: String? = null
}
