/*
 * Supplies the debug text "Process Result: <result>" as a function, built only when invoked.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class EditCommentProcessResultLog(private val result: NetworkResult?) :
    () -> String {
    override fun invoke(): String {
        return "Process Result: $result"
    }
}
