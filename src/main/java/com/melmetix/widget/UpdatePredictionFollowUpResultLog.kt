/*
 * Builds a "Process Result" log line from a NetworkResult, formatting it only when invoked.
 */
package com.melmetix.widget

import com.melmetix.network.NetworkResult

internal class UpdatePredictionFollowUpResultLog(
    private val processResult: NetworkResult
) : () -> String {
    override fun invoke(): String = "Process Result: $processResult"
}
