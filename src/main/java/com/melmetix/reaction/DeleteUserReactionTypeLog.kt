package com.melmetix.reaction

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult

/**
 * Debug message naming the MelmeTixEmptyResponse target type and the raw network result.
 */
class DeleteUserReactionTypeLog(networkResult: NetworkResult) : () -> Any? {
    private val networkResult = networkResult

    override fun invoke(): Any {
        return "Type: " + MelmeTixEmptyResponse::class + " , network Result: " + networkResult + " "
    }
}
