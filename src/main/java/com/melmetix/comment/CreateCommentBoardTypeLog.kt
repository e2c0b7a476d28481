/*
 * When invoked, builds a debug line naming CommentBoard and the network result;
 * processCreateCommentBoard logs it first.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoard
import com.melmetix.network.NetworkResult

class CreateCommentBoardTypeLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Type: ${CommentBoard::class} , network Result: $networkResult "
    }
}
