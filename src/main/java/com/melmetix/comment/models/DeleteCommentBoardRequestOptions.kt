/*
 * Holds an optional id of the comment board to delete.
 */
package com.melmetix.comment.models

data class DeleteCommentBoardRequestOptions(
    val commentBoardId: String? = null
)
