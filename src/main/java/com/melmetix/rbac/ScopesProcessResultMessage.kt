/*
 * Lazily builds the "Process Result" log text for a network result when invoked.
 */
package com.melmetix.rbac

import com.melmetix.network.NetworkResult

internal class ScopesProcessResultMessage(private val processResult: NetworkResult) :
    () -> String {

    override fun invoke() = "Process Result: $processResult"
}
