/*
 * Builds the "Process Result" debug message lazily, formatting the NetworkResult only when invoke
 * runs.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

class ProfileLeaderboardProcessResultLog(private val networkResult: NetworkResult) :
    Function0<Any> {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
