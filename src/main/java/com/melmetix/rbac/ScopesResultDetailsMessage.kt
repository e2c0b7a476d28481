/*
 * Lazily builds a log line naming the PaginationResponse class and the network result, only when
 * invoked.
 */
package com.melmetix.rbac

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

internal class ScopesResultDetailsMessage(private val networkResult: NetworkResult) :
    () -> String {

    override fun invoke() = "Type: ${PaginationResponse::class} , network Result: $networkResult "
}
