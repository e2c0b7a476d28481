/*
 * Builds a debug line naming the CommentBoard class and the network result, matching the fetcher's
 * inline message.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoard
import com.melmetix.network.NetworkResult

class UpdateCommentBoardTypeLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Type: ${CommentBoard::class} , network Result: $networkResult "
    }
}
