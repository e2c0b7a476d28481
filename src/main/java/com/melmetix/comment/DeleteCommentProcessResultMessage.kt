/*
 * Lazily builds a log message string from a NetworkResult when invoked as a function.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class DeleteCommentProcessResultMessage(private val networkResult: NetworkResult) :
    () -> Any {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
