/*
 * Bundles a required comment id with optional sorting, deleted-thread and reaction filters.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class GetCommentRepliesRequestOptions(
    val commentId: String,
    val sorting: CommentSortingOptions?,
    @SerializedName("without_deleted_thread")
    val withoutDeletedThread: Boolean? = null,
    @SerializedName("reaction_id")
    val reactionId: String? = null
)
