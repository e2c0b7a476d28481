package com.melmetix.comment

import com.melmetix.comment.models.Comment

/**
 * Data class for Comment Reply Stack that holds a comment and a list of comments
 * @param [comment] The [Comment] Object
 * @param [list] List of [Comment]
 */
data class CommentReplyStack(val comment: Comment?, val list: List<Comment> = listOf())
