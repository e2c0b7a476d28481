/*
 * Lazy log message naming the pagination response type and the network result, built only when
 * invoked.
 */
package com.melmetix.engagementsdk

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

class WidgetInteractionsTypeLog(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any {
        return "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
}
