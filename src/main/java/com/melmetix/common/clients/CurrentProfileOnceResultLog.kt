/*
 * Builds, when invoked, a log line with the network result's string form.
 */
package com.melmetix.common.clients

import com.melmetix.network.NetworkResult

internal class CurrentProfileOnceResultLog(private val result: NetworkResult) : () -> Any? {
    override fun invoke(): String {
        return "Process Result: $result"
    }
}
