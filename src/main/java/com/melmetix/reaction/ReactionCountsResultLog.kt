/*
 * When invoked, builds a log string holding the network result's string form.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult

class ReactionCountsResultLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
