/*
 * Turns a NetworkResult into a ChatRoomInvitation. It logs the result at debug level, parses a
 * success body as JSON with the shared gson instance, and throws for each error variant.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.ChatRoomInvitation
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processChatRoomInviteStatusResult(networkResult: NetworkResult): ChatRoomInvitation {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${ChatRoomInvitation::class} , network Result: $networkResult " }
    // On Success, the parsed value is returned. An HttpError is wrapped in MelmeTixException using
    // errorBody, or a generic message when that is null. Network and unknown errors rethrow their
    // stored exception.
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}" so that gson builds an object instead of returning null.
            val data = networkResult.data.ifEmpty { "{}" }
            return if (ChatRoomInvitation::class == String::class) {
                @Suppress("UNCHECKED_CAST")
                data as ChatRoomInvitation
            } else {
                gson.fromJson(data, object : TypeToken<ChatRoomInvitation>() {}.type)
            }
        }
        is NetworkResult.Error -> throw when (networkResult) {
            is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
            is NetworkResult.Error.NetworkError -> networkResult.exception
            is NetworkResult.Error.UnknownError -> networkResult.exception
        }
    }
    throw MelmeTixException("Unknown Error has occurred")
}
