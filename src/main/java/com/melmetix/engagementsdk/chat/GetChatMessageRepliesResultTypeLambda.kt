/*
 * Builds a message naming the PaginationResponse class next to the network result, so the log
 * shows the type the result is expected to parse into.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

class GetChatMessageRepliesResultTypeLambda(private val networkResult: NetworkResult) : Function0<Any> {
    override fun invoke(): Any {
        return "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
}
