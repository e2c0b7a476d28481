/*
 * Turns the network result of a delete-message request into a MelmeTixEmptyResponse, or throws.
 * Success bodies are parsed by gson through DeleteMessageEmptyResponseTypeToken. HTTP errors
 * become a MelmeTixException, while network and unknown errors rethrow the exception they carry.
 * Callers must catch these exceptions, because no error value is ever returned.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

suspend fun deleteMessageProcessResult(
    networkResult: NetworkResult
): MelmeTixEmptyResponse {
    // The message is logged before branching, so every result is recorded at Debug level, errors
    // included.
    log(CoroutineScope::class.java, LogLevel.Debug, DeleteMessageResultTypeLambda(networkResult))
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is replaced with "{}", so gson still parses it into an empty object
            // rather than treating the input as empty.
            val json = networkResult.data.ifEmpty { "{}" }
            if (MelmeTixEmptyResponse::class == String::class) {
                json as MelmeTixEmptyResponse
            } else {
                gson.fromJson(
                    json,
                    DeleteMessageEmptyResponseTypeToken().type
                )
            }
        }
        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException carrying the body or fallback text. Network
            // and unknown errors rethrow their own exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> if (String::class == String::class) {
                    // A missing error body falls back to the fixed text "Some Error has Occurred",
                    // so the exception always has a message.
                    MelmeTixException(
                        networkResult.errorBody ?: "Some Error has Occurred"
                    )
                } else {
                    MelmeTixException(
                        gson.fromJson(networkResult.errorBody, String::class.java)
                    )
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
            // Any other NetworkResult subtype throws a generic MelmeTixException.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
