/*
 * Deferred log text naming the PaginationResponse class and the raw network result, used by
 * getCommentRepliesCountResult's debug log.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

internal class GetCommentsTypeLog(
    private val networkResult: NetworkResult
) : Function0<String> {
    override fun invoke(): String {
        return "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
}
