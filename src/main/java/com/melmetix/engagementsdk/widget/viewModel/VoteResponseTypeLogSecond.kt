/*
 * Builds the same message as VoteResponseTypeLog, naming the VoteResponse class and the network
 * result.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.core.data.models.VoteResponse
import com.melmetix.network.NetworkResult

/**
 * Used for logging purposes only
 */
internal class VoteResponseTypeLogSecond(
    private val networkResult: NetworkResult,
) :
    () -> String {
    override fun invoke() = "Type: ${VoteResponse::class} , network Result: $networkResult "
}
