/*
 * A function object whose invocation returns a log message containing a network result's string
 * form.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

class DeleteCurrentProfileProcessResultLog(private val processResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Process Result: $processResult"
    }
}
