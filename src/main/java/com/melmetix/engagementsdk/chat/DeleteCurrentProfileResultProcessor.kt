/*
 * Turns the network result of a profile deletion into an empty response object or a thrown
 * exception. The result is supplied at construction and handled each time the instance is invoked.
 * First the result is logged. A success body is then parsed with Gson into the empty response
 * type, while error results become exceptions.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.common.clients.MelmeTixEmptyResponseTypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

class DeleteCurrentProfileResultProcessor(
    private val networkResult: NetworkResult,
) {
    suspend operator fun invoke(logger: CoroutineScope): MelmeTixEmptyResponse {
        // Logging gets a message-building function rather than a finished string, with the
        // CoroutineScope class as its tag.
        log(CoroutineScope::class.java, LogLevel.Debug, DeleteCurrentProfileTypeLog(networkResult))
        when (networkResult) {
            is NetworkResult.Success -> {
                // An empty success body is replaced with "{}" so that Gson builds an empty object;
                // a blank string would give null instead.
                return gson.fromJson<MelmeTixEmptyResponse>(
                    networkResult.data.ifEmpty { "{}" },
                    MelmeTixEmptyResponseTypeToken().type,
                )
            }
            is NetworkResult.Error -> {
                // HTTP errors become a MelmeTixException carrying the error body; network and
                // unknown errors rethrow their original exception.
                throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> {
                        MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    }
                    is NetworkResult.Error.NetworkError -> {
                        networkResult.exception
                    }
                    is NetworkResult.Error.UnknownError -> {
                        networkResult.exception
                    }
                }
            }
            else -> {
                // Reached for any result that is neither a success nor an error.
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}
