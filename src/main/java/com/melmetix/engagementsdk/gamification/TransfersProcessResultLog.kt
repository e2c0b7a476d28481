/*
 * A log message supplier; invoking it returns the wrapped NetworkResult's string form with a fixed
 * prefix.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.network.NetworkResult

class TransfersProcessResultLog(
    private val processResult: NetworkResult
) :
    () -> Any? {
    override fun invoke(): Any? {
        return "Process Result: $processResult"
    }
}
