/*
 * Log message object: invoking it returns "Process Result: " followed by the result's string form.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult

class DeleteUserReactionResultLog(result: NetworkResult) : () -> Any? {
    private val result = result

    override fun invoke(): Any {
        return "Process Result: " + result
    }
}
