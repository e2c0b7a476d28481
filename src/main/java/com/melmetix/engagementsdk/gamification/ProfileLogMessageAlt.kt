/*
 * Works like ProfileLogMessage: invoking it returns "Process Result: " followed by the held
 * NetworkResult as text.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

internal class ProfileLogMessageAlt(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any {
        return "Process Result: ${this@ProfileLogMessageAlt.networkResult}"
    }
}
