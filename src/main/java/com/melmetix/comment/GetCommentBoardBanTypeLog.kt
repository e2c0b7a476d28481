/*
 * Lazily builds a debug log line naming the CommentBoardBanDetails type and a network result, so
 * the string is built only when invoked.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoardBanDetails
import com.melmetix.network.NetworkResult

class GetCommentBoardBanTypeLog(private val networkResult: NetworkResult) : Function0<String> {
    override fun invoke(): String {
        return "Type: ${CommentBoardBanDetails::class} , network Result: $networkResult "
    }
}
