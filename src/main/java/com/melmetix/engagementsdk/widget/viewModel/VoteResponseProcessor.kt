/*
 * Turns a NetworkResult from a vote call into a VoteResponse or an exception, in two parallel
 * forms: VoteResponseProcessor.process and the top-level inline processVoteResult. Both log the
 * result at Debug and parse Success data with Gson. For Error results, HttpError becomes a
 * MelmeTixException carrying its error body or a fixed message, while NetworkError and
 * UnknownError rethrow their own exception. Any other result kind throws a generic
 * MelmeTixException.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.core.data.models.VoteResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log

import kotlinx.coroutines.CoroutineScope

internal class VoteResponseProcessor(
    private val networkResult: NetworkResult,
) {
    // Parses a successful result into a VoteResponse, otherwise throws the result's error
    suspend fun process(): VoteResponse {

        // Logs the raw result at Debug, passing a VoteResponseTypeLog instance as the message
        // function and tagging it with the CoroutineScope class.
        log(
            CoroutineScope::class.java,
            LogLevel.Debug,
            VoteResponseTypeLog(
                networkResult
            )
        )
        return when (networkResult) {
            is NetworkResult.Success -> {
                // An empty success body is replaced by an empty JSON object, so Gson builds a
                // VoteResponse instead of parsing an empty string.
                val json = if (networkResult.data.isEmpty()) {
                    "{}"
                } else networkResult.data
                if (VoteResponse::class.java == String::class.java) {
                    (json as Any) as VoteResponse
                } else {
                    gson.fromJson(
                        json,
                        VoteResponseTypeToken().type
                    )
                }
            }

            is NetworkResult.Error -> {
                // This when is used as an expression without an else, so these three branches must
                // cover every Error subtype.
                throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(
                        networkResult.errorBody
                            ?: "Some Error has Occurred"
                    )
                    is NetworkResult.Error.NetworkError -> networkResult.exception
                    is NetworkResult.Error.UnknownError -> networkResult.exception
                }
            }
            else -> {
                throw MelmeTixException("Unknown Error has occurred")
            }
        }

    }

}

/**
 * Does the same mapping as VoteResponseProcessor.process, but logs through a lambda and parses
 * with VoteResponse's Class rather than the type token.
 */
internal suspend inline fun processVoteResult(networkResult: NetworkResult): VoteResponse {
    log(CoroutineScope::class.java, LogLevel.Debug) { "processResult: $networkResult" }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val data = networkResult.data
            // An empty body is parsed as an empty JSON object
            gson.fromJson(
                if (data.isEmpty()) "{}" else data,
                VoteResponse::class.java
            )
        }
        is NetworkResult.Error -> {
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
