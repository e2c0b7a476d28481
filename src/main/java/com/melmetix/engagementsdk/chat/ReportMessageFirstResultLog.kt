/*
 * Lazily builds a debug message holding the network result's string form.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

private class ReportMessageFirstResultLog(private val networkResult: NetworkResult) :
    Function0<String> {
    override fun invoke(): String {
        return "Process Result: $networkResult"
    }
}
