/*
 * Lazily builds a log message describing a network result, only when invoked.
 */
package com.melmetix.engagementsdk

import com.melmetix.network.NetworkResult

class BuildWidgetListProcessResultLog(private val result: NetworkResult) : () -> Any {
    override fun invoke(): Any {
        return "Process Result: $result"
    }
}
