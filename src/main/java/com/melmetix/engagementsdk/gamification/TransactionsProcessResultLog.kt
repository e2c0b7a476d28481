/*
 * Lazily supplies a log message holding the wrapped NetworkResult after a fixed prefix.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

class TransactionsProcessResultLog(private val processResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Process Result: $processResult"
    }
}
