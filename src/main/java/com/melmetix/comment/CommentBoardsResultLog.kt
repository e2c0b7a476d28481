/*
 * Wraps a NetworkResult as a function that produces its debug log message.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

class CommentBoardsResultLog(private val result: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Process Result: $result"
    }
}
