/*
 * When invoked, builds a debug line naming CommentBoardBanDetails and the network result;
 * processCreateCommentBoardBan logs it before parsing.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoardBanDetails
import com.melmetix.network.NetworkResult

class CreateCommentBoardBanTypeLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Type: ${CommentBoardBanDetails::class} , network Result: $networkResult "
    }
}
