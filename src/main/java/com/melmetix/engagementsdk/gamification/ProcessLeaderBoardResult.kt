package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Reified T lets the anonymous TypeToken keep the full generic type, such as List<X>, for Gson at
 * each call site.
 */
internal inline fun <reified T : Any> CoroutineScope.processLeaderBoardResult(networkResult: NetworkResult): T {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${T::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // Gson returns null for an empty body, so an empty success is parsed as "{}" instead.
            val data = networkResult.data.ifEmpty { "{}" }
            // A String result is handed back raw instead of being parsed as JSON
            if (T::class.java == String::class.java) {
                data as T
            } else {
                gson.fromJson(
                    data,
                    object : TypeToken<T>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            // The call never returns on error: HTTP errors become a MelmeTixException from the
            // error body or fallback text, and the other errors rethrow their own exception.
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
