/*
 * Builds a log message holding the network result, as a function returning the string.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.network.NetworkResult

/**
 * Used for logging purposes only
 */
internal class ProcessResultLogFirst(
    private val processResult: NetworkResult,
) :
    () -> String {
    override fun invoke() = "Process Result: $processResult"
}
