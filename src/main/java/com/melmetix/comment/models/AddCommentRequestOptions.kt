/*
 * Gson request body for adding a top-level comment; every constructor field is optional.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class AddCommentRequestOptions(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("author_image_url")
    val authorImageUrl: String? = null
) {
    /**
     * Declared outside the constructor, so data-class equality ignores it. Being internal, only
     * this module can set it.
     */
    @SerializedName("comment_board_id")
    internal var commentBoardId: String? = null
}
