/*
 * Builds a debug message naming the MelmeTixEmptyResponse class and the network result;
 * deleteMessageProcessResult logs it before it handles the result.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult

class DeleteMessageResultTypeLambda(private val networkResult: NetworkResult) : Function0<Any> {
    override fun invoke(): Any {
        return "Type: ${MelmeTixEmptyResponse::class} , network Result: $networkResult "
    }
}
