/*
 * Turns a NetworkResult into a parsed value or a thrown exception for callers such as the
 * memberships fetcher, logging twice at Debug level first.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Logs the result, then on the default dispatcher parses a successful body as T or throws the error.
internal suspend inline fun <reified T : Any> NetworkResult.processResult(): T {
    log(NetworkResult::class.java, LogLevel.Debug, ProcessResultMessage(this))
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${T::class} , network Result: ${this@processResult} "
        }
        when (this@processResult) {
            is NetworkResult.Success -> {
                // An empty success body is replaced by "{}" before use, and a String target gets
                // this text back without going through Gson.
                val str = this@processResult.data.ifEmpty { "{}" }
                if (T::class.java == String::class.java) {
                    str as T
                } else {
                    // The anonymous TypeToken keeps T's generic arguments, such as
                    // PaginationResponse<ChatRoomMembership>, which a plain class lookup would
                    // lose.
                    gson.fromJson<T>(str, object : TypeToken<T>() {}.type)
                }
            }
            is NetworkResult.Error -> {
                // HTTP errors use the server's error body as the message, or a fallback text when
                // there is none, while network and unknown errors rethrow their own exception.
                throw when (this@processResult) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(this@processResult.errorBody ?: "Some Error has Occurred")
                    is NetworkResult.Error.NetworkError -> this@processResult.exception
                    is NetworkResult.Error.UnknownError -> this@processResult.exception
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
