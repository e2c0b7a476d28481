/*
 * Produces, when invoked, a log message that names the pagination response type and the network
 * result it was given.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

class ChatRoomMembershipsTypeLog(
    private val networkResult: NetworkResult,
) : () -> String {
    override fun invoke(): String {
        return "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
}
