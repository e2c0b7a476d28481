/*
 * When invoked, builds a debug line naming MelmeTixEmptyResponse and the network result;
 * processDeleteCommentBoardBan logs it first.
 */
package com.melmetix.comment

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult

class DeleteCommentBoardBanTypeLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Type: ${MelmeTixEmptyResponse::class} , network Result: $networkResult "
    }
}
