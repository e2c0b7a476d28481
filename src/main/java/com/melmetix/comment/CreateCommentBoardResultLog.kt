/*
 * Function object that formats a "Process Result" line from the network result when invoked.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

class CreateCommentBoardResultLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Process Result: $networkResult"
    }
}
