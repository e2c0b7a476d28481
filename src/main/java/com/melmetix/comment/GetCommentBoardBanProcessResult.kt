/*
 * Formats a network result as a lazily built debug log message.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

class GetCommentBoardBanProcessResult(private val result: NetworkResult) : Function0<String> {
    override fun invoke(): String {
        return "Process Result: $result"
    }
}
