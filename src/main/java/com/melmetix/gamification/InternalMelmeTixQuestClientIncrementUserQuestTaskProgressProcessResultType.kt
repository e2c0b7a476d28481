/*
 * Supplies debug log text, as a callable message, that names ProgressResponse as the expected type
 * next to the network result.
 */
package com.melmetix.gamification

import com.melmetix.engagementsdk.gamification.ProgressResponse
import com.melmetix.network.NetworkResult

private class InternalMelmeTixQuestClientIncrementUserQuestTaskProgressProcessResultType(
    private val networkResult: NetworkResult,
) : () -> Any {
    override fun invoke() = "Type: ${ProgressResponse::class} , network Result: $networkResult "
}
