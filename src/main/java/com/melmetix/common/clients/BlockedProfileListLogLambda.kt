/*
 * Supplies the debug log text for a network result handled by processBlockedProfileResult.
 */
package com.melmetix.common.clients

import com.melmetix.network.NetworkResult

internal class BlockedProfileListLogLambda(private val networkResult: NetworkResult) : Function0<Any> {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
