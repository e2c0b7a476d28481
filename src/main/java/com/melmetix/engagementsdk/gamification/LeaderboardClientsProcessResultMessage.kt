/*
 * Builds a "Process Result" debug message from a network result when invoked as a function.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

internal class LeaderboardClientsProcessResultMessage(private val processResult: NetworkResult) :
    (() -> Any?) {
    override fun invoke() =
        "Process Result: $processResult"
}
