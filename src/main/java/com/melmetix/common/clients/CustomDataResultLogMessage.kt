/*
 * Builds the debug line that processCustomDataResult logs, naming the MelmeTixProfile class and
 * the network result.
 */
package com.melmetix.common.clients

import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult

internal class CustomDataResultLogMessage(
    private val networkResult: NetworkResult
) : (() -> Any?) {
    override fun invoke() =
        "Type: ${MelmeTixProfile::class} , network Result: $networkResult "
}
