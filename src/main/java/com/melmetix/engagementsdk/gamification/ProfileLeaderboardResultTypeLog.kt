/*
 * Builds, on invoke, a debug message naming the PaginationResponse class and the given
 * NetworkResult, so formatting waits until the logger asks.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

class ProfileLeaderboardResultTypeLog(private val networkResult: NetworkResult) :
    Function0<Any> {
    override fun invoke(): Any {
        return "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
}
