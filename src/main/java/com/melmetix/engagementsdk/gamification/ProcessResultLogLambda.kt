/*
 * Formats a network result as a "Process Result" log message each time it is invoked.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

internal class ProcessResultLogLambda(private val result: NetworkResult) : kotlin.Function0<Any> {
    override fun invoke(): Any = "Process Result: $result"
}
