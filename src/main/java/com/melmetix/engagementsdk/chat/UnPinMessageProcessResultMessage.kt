/*
 * Lazily builds a log line that embeds the network result's string form.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

internal class UnPinMessageProcessResultMessage(
    private val networkResult: NetworkResult
) : () -> String? {
    override fun invoke(): String? {
        return "Process Result: $networkResult"
    }
}
