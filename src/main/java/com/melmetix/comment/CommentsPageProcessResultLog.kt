/*
 * Lazily formats a comment page NetworkResult as a log message on invoke.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

class CommentsPageProcessResultLog(private val processResult: NetworkResult) : () -> Any {
    override fun invoke(): Any {
        return "Process Result: $processResult"
    }
}
