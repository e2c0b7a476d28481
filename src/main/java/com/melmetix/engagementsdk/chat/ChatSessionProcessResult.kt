/*
 * Turns a network result for a page of chat messages into a PaginationResponse of
 * PubnubChatMessage, or throws. A success body is parsed with the shared Gson instance. An HTTP
 * error becomes a MelmeTixException carrying its error body. Network and unknown errors rethrow
 * their own exception, and any other result type gets a generic MelmeTixException.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun processResult(networkResult: NetworkResult): PaginationResponse<PubnubChatMessage> {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }

    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as "{}", so Gson returns an object with no fields set rather
            // than null. The anonymous TypeToken keeps the generic type argument that erasure
            // would drop.
            gson.fromJson<PaginationResponse<PubnubChatMessage>>(
                networkResult.data.ifEmpty { "{}" },
                object : TypeToken<PaginationResponse<PubnubChatMessage>>() {}.type
            )
        }
        is NetworkResult.Error.HttpError -> {
            val errorBody = networkResult.errorBody
            // Falls back to a generic message when the HTTP error has no body.
            throw MelmeTixException(errorBody
                ?: "Some Error has Occurred")
        }
        is NetworkResult.Error.NetworkError -> {
            throw networkResult.exception
        }
        is NetworkResult.Error.UnknownError -> {
            throw networkResult.exception
        }
        else -> {
            // Not a known result type
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
