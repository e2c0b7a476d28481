/*
 * When invoked, builds a debug message naming the CommentReport type and the network result, in
 * the "Type: …, network Result: …" form.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentReport
import com.melmetix.network.NetworkResult

internal class CreateCommentReportResultTypeLog(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any {
        return "Type: ${CommentReport::class} , network Result: $networkResult "
    }
}
