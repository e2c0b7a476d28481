/*
 * Defers building a "Process Result:" debug line until it is invoked.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

class ProcessResultMessage(private val result: NetworkResult) : () -> String {
    override fun invoke() = "Process Result: $result"
}
