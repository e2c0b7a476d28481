/*
 * Turns a NetworkResult into a ChatProfileMuteStatus or throws. It logs the result first. A
 * success body is then parsed with Gson, and an error subtype is mapped to the exception that is
 * thrown.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.ChatProfileMuteStatus
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.processChatProfileMuteStatusResult(
    networkResult: NetworkResult
): ChatProfileMuteStatus {
    log(LogLevel.Debug) {
        "Type: ${ChatProfileMuteStatus::class} , network Result: $networkResult "

    }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val data = networkResult.data
            // An empty success body becomes "{}", so Gson returns a status object with unset
            // fields rather than failing on empty input.
            val result: String = if (data.isEmpty()) "{}" else data

            // The TypeToken supplies the target type to Gson.
            return if (ChatProfileMuteStatus::class == String::class) result as ChatProfileMuteStatus
            else gson.fromJson<ChatProfileMuteStatus>(
                result,
                object : TypeToken<ChatProfileMuteStatus>() {}.type
            )
        }
        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException carrying the error body, or a fixed message
            // if there is none. Network and unknown errors rethrow their own exception.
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
            // Reached for any NetworkResult that is neither Success nor Error.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
