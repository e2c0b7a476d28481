/*
 * Wraps a network result in a lambda that returns a "Process Result:" log string.
 */
package com.melmetix.common.clients

import com.melmetix.network.NetworkResult

internal class CustomDataProcessResultMessage(
    val networkResult: NetworkResult
) : (() -> Any?) {
    override fun invoke() = "Process Result: $networkResult"
}
