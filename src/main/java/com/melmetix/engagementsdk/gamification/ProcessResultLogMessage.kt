/*
 * Wraps a network result as a lazily built log message.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

class ProcessResultLogMessage(val processResult: NetworkResult) : () -> Any {
    override fun invoke(): String = "Process Result: $processResult"
}
