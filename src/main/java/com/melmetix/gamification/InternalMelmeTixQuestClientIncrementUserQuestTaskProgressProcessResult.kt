/*
 * Supplies debug log text for a network result: "Process Result: " followed by the result.
 */
package com.melmetix.gamification

import com.melmetix.network.NetworkResult

private class InternalMelmeTixQuestClientIncrementUserQuestTaskProgressProcessResult(
    private val networkResult: NetworkResult,
) : () -> Any {
    override fun invoke() = "Process Result: $networkResult"
}
