/*
 * Turns a network result into a paginated list of chat message replies. Success bodies are parsed
 * with Gson; each error kind is rethrown as an exception, so callers get either a parsed page or a
 * throw.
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

/**
 * This method process and get Messages Replies data from the network result.
 *
 * @param networkResult result from the API for getMessage Replies Call.
 * @return the [PaginationResponse] of [PubnubChatMessage]
 *
 */
internal fun CoroutineScope.processChatMessageRepliesResult(networkResult: NetworkResult) : PaginationResponse<PubnubChatMessage>{
    log(LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when(networkResult){
        is NetworkResult.Success ->{
            // Gson returns null for an empty body, so "{}" is parsed instead to get an object with
            // unset fields.
            val jsonString=if(networkResult.data.isEmpty()) "{}" else networkResult.data
            // The anonymous TypeToken subclass keeps the PubnubChatMessage type argument at
            // runtime, which plain class literals would lose to erasure.
            val value = gson.fromJson<PaginationResponse<PubnubChatMessage>>(jsonString,object : TypeToken<PaginationResponse<PubnubChatMessage>>() {}.type)
            value
        }
        is NetworkResult.Error -> {
            // HTTP errors become MelmeTixException with the error body or a fallback text; network
            // and unknown errors rethrow their own exception.
            throw when(networkResult){
                is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
