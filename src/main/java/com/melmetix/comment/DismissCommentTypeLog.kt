/*
 * Deferred log message naming the CommentReport type and the network result; the text is built
 * only when invoked.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentReport
import com.melmetix.network.NetworkResult

internal class DismissCommentTypeLog(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any =
        "Type: ${CommentReport::class} , network Result: $networkResult "
}
