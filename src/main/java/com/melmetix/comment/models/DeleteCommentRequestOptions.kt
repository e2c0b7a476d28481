/*
 * Carries the single comment id that a delete-comment request needs.
 */
package com.melmetix.comment.models

data class DeleteCommentRequestOptions(val commentId: String)
