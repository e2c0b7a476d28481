package com.melmetix.comment

import com.melmetix.network.NetworkResult

/**
 * Deferred log message. The string is built only when invoke runs.
 */
internal class GetCommentRepliesProcessResultLog(
    private val processResult: NetworkResult
) : Function0<Any> {
    override fun invoke(): Any {
        return "Process Result: $processResult"
    }

}
