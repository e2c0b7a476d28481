/*
 * Builds a "Process Result:" message from a NetworkResult, with the text formatted only when
 * invoked.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

class GetChatMessageRepliesProcessResultLambda(val networkResult: NetworkResult) : Function0<Any> {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
