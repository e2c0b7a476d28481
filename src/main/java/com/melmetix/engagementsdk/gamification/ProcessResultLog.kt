/*
 * Builds a "Process Result" log message from a network result when invoked.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

internal class ProcessResultLog(private val result: NetworkResult) : kotlin.Function0<Any> {
    override fun invoke(): Any = "Process Result: $result"
}
