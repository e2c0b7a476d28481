/*
 * Holds one comment record decoded from JSON by Gson, where each SerializedName maps a snake_case
 * key such as comment_depth onto a camelCase property, and as a data class it gets value equality
 * and copy.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties default to null and may be omitted when constructing, while id, url,
 * createdAt, the counts and the flags must be given. The three URL properties are internal, so
 * only this module reads them. author, isFromMe and isDeletedByMe have no SerializedName, so Gson
 * matches those keys by property name.
 */
data class Comment(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    internal val url: String,
    @SerializedName("comment_board_id")
    val commentBoardId: String? = null,
    @SerializedName("parent_comment_id")
    val parentCommentId: String? = null,
    @SerializedName("thread_comment_id")
    val threadCommentId: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("comment_depth")
    val commentDepth: Int,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("replies_url")
    internal val repliesUrl: String,
    @SerializedName("replies_count")
    val repliesCount: Int,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("deleted_by")
    val deletedBy: String? = null,
    @SerializedName("deleted_at")
    val deletedAt: String? = null,
    @SerializedName("is_reported")
    val isReported: Boolean,
    @SerializedName("comment_reports_count")
    val commentReportsCount: Int,
    @SerializedName("dismiss_reported_comment_url")
    internal val dismissReportedCommentUrl: String,
    val author: Profile,
    @SerializedName("author_image_url")
    val authorImageUrl: String? = null,
    @SerializedName("filtered_text")
    val filteredText: String? = null,
    @SerializedName("content_filter")
    val contentFilter: List<String>? = null,
    val isFromMe: Boolean = false,
    val isDeletedByMe: Boolean = false
)
