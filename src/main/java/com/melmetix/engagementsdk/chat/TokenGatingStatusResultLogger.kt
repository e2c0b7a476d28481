/*
 * Function object whose invoke builds a log message naming the TokenGatingStatus class and the
 * network result.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.TokenGatingStatus
import com.melmetix.network.NetworkResult

internal class TokenGatingStatusResultLogger(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke() = "Type: ${TokenGatingStatus::class} , network Result: $networkResult "
}
