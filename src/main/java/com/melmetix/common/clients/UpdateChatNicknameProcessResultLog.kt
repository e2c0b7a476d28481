/*
 * Log message lambda that returns "Process Result: " followed by the stored network result.
 */
package com.melmetix.common.clients

import com.melmetix.network.NetworkResult

class UpdateChatNicknameProcessResultLog(private val processResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Process Result: $processResult"
    }
}
