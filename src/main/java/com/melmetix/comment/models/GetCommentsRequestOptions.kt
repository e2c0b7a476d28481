/*
 * Holds optional filters for fetching comments; each defaults to null, which Gson omits by
 * default, so only set filters are serialized, and unannotated fields keep their property names.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class GetCommentsRequestOptions(
    val sorting: CommentSortingOptions? = null,
    val repliedSince: String? = null,
    val repliedUntil: String? = null,
    @SerializedName("is_reported")
    val isReported: Boolean? = null,
    @SerializedName("top_level")
    val topLevel: Boolean? = null,
    val since: String? = null,
    val until: String? = null,
    @SerializedName("without_deleted_thread")
    val withoutDeletedThread: Boolean? = null,
    @SerializedName("reaction_id")
    val reactionId: String? = null
)
