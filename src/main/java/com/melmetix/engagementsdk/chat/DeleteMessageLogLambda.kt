/*
 * Builds a "Process Result:" message from the NetworkResult's string form, only when invoked.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

class DeleteMessageLogLambda(val networkResult: NetworkResult) : Function0<Any> {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
