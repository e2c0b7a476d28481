/*
 * Lazy log message that renders the network result only when invoked.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class DismissAllProcessResultLog(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any = "Process Result: $networkResult"
}
