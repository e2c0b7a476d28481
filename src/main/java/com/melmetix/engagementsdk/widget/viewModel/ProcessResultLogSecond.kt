/*
 * Builds the same log message as ProcessResultLogFirst, holding the network result's string form.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.network.NetworkResult

/**
 * Used for logging purposes only
 */
internal class ProcessResultLogSecond(
    private val processResult: NetworkResult,
) :
    () -> String {
    override fun invoke() = "Process Result: $processResult"
}
