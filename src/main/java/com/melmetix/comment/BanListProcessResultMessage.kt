/*
 * Builds the debug log text for a ban-list network result, only when called.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class BanListProcessResultMessage(private val result: NetworkResult) : () -> Any {

    override fun invoke() = "Process Result: $result"
}
