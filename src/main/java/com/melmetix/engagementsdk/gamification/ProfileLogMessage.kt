/*
 * Each invoke builds the text "Process Result: " plus the wrapped NetworkResult's string form.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

internal class ProfileLogMessage(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any {
        return "Process Result: ${this@ProfileLogMessage.networkResult}"
    }
}
