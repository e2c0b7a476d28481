/*
 * Builds log text from the network result's string form, but only when invoked.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class GetCommentReportProcessResultLog(
    private val result: NetworkResult
) : Function0<String> {
    override fun invoke(): String {
        return "Process Result: $result"
    }
}
