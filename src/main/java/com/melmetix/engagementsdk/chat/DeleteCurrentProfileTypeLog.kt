/*
 * A function object whose invocation returns a log message naming the MelmeTixEmptyResponse type
 * and the given network result.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult

class DeleteCurrentProfileTypeLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Type: ${MelmeTixEmptyResponse::class}" + " , " + "network Result: $networkResult "
    }
}
