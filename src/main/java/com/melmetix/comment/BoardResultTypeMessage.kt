/*
 * Builds a debug log line naming the CommentBoard type next to the raw network result, only when
 * invoked.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoard
import com.melmetix.network.NetworkResult

internal class BoardResultTypeMessage(private val networkResult: NetworkResult) : () -> Any {

    override fun invoke() = "Type: ${CommentBoard::class} , network Result: $networkResult "
}
