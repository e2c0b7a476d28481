/*
 * Lazily builds a log message string from a NetworkResult, produced only when invoked as a
 * function.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class DeleteCommentReportProcessResultMessage(private val networkResult: NetworkResult) :
    () -> Any {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
