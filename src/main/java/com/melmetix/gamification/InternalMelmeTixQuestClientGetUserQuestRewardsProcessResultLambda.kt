/*
 * A Function0 that builds the "Process Result" log text for one NetworkResult.
 */
package com.melmetix.gamification

import com.melmetix.network.NetworkResult

internal class InternalMelmeTixQuestClientGetUserQuestRewardsProcessResultLambda(
    private val result: NetworkResult)
    : Function0<String> {
    override fun invoke() = "Process Result: $result"
}
