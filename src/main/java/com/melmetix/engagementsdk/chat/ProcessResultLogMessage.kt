package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

/**
 * Builds the log text only when invoked, so it costs nothing if not logged.
 */
internal class ProcessResultLogMessage(private val networkResult: NetworkResult): () -> String {
    override fun invoke(): String {
        return "Process Result: $networkResult"
    }

}
