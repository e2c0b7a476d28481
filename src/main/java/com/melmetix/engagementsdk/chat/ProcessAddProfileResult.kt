package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.data.remote.ChatRoomMembership
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns a network result into a membership or throws; parsing and error mapping run on
 * Dispatchers.Default.
 */
suspend fun processAddProfileResult(
    processResult: NetworkResult
): ChatRoomMembership = withContext(Dispatchers.Default) {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${ChatRoomMembership::class}" + " , " + "network Result: $processResult "
    }
    when (processResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            gson.fromJson<ChatRoomMembership>(
                processResult.data.ifEmpty { "{}" }, object :
                    TypeToken<ChatRoomMembership>() {}.type
            )
        }

        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException carrying the error body, or a fallback
            // message when it is null. Network and unknown errors rethrow their own exception.
            val exception = when (processResult) {
                is NetworkResult.Error.HttpError ->
                    MelmeTixException(
                        (processResult as? NetworkResult.Error.HttpError)?.errorBody
                            ?: "Some Error has Occurred"
                    )

                is NetworkResult.Error.NetworkError -> processResult.exception
                is NetworkResult.Error.UnknownError -> processResult.exception
            }
            throw exception
        }
        else -> {
            // Reached for any result that is neither Success nor Error.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
