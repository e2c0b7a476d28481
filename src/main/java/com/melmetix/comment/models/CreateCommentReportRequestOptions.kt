/*
 * Request body for reporting one comment, with an optional description.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class CreateCommentReportRequestOptions(
    @SerializedName("comment_id")
    val commentId: String,
    val description: String? = null,
)
