/*
 * Carries the single comment id identifying which comment to fetch.
 */
package com.melmetix.comment.models

data class GetCommentRequestOptions(val commentId: String)
