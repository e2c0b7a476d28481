package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <reified T : Any?> NetworkResult.processProfileResult(): T {
    val networkResult = this
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
    // parsing runs off the caller's thread
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${T::class} , network Result: $networkResult "
        }
        when (networkResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as "[]" for list results and "{}" otherwise, rather than
                // handed to Gson as empty text.
                val data = networkResult.data.ifEmpty {
                    if (List::class.java.isAssignableFrom(T::class.java)) "[]" else "{}"
                }
                // String results return the raw body without parsing.
                if (T::class.java == String::class.java) {
                    data as T
                } else {
                    // The reified TypeToken keeps generic arguments, such as List<BadgeProgress>,
                    // for Gson.
                    gson.fromJson<T>(
                        data,
                        object : TypeToken<T>() {}.type
                    )
                }
            }
            is NetworkResult.Error -> {
                // HTTP errors become a MelmeTixException carrying the server's error body; network
                // and unknown errors rethrow their own exception.
                throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(
                        networkResult.errorBody ?: "Some Error has Occurred"
                    )
                    is NetworkResult.Error.NetworkError -> networkResult.exception
                    is NetworkResult.Error.UnknownError -> networkResult.exception
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
