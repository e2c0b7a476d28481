/*
 * Builds, when invoked, debug text naming Comment and the network result;
 * processGetCommentRepliesResult logs it.
 */
package com.melmetix.comment

import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult

internal class GetCommentRepliesResultType(private val networkResult: NetworkResult?) :
    () -> String {
    override fun invoke(): String {
        return "Type: ${Comment::class} , network Result: $networkResult "
    }
}
