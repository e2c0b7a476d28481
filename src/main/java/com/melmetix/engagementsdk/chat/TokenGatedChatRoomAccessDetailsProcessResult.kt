/*
 * Function object that builds a debug log message from the network result's string form.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

class TokenGatedChatRoomAccessDetailsProcessResult(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Process Result: $networkResult"
    }
}
