/*
 * Builds a debug message naming LeaderBoardResource and the network result when invoked as a
 * function.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.engagementsdk.core.data.models.LeaderBoardResource
import com.melmetix.network.NetworkResult

internal class LeaderBoardResourceResultTypeMessage(private val networkResult: NetworkResult) :
    (() -> Any?) {
    override fun invoke() =
        "Type: ${LeaderBoardResource::class} , network Result: $networkResult "
}
