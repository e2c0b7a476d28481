/*
 * Wraps a network result in a function that formats it as a log message only when invoked.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

class ChatRoomMembershipsResultLog(
    private val result: NetworkResult,
) : () -> String {
    override fun invoke(): String {
        return "Process Result: $result"
    }
}
