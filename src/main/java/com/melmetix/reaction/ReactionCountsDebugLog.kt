/*
 * When invoked, builds a debug string naming the PaginationResponse class and the network result.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

class ReactionCountsDebugLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke() = "Type: ${PaginationResponse::class} , network Result: $networkResult "
}
