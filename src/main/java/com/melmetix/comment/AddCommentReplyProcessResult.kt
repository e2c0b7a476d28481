/*
 * Converts a NetworkResult into a value of the requested type or throws. Successful bodies are
 * returned unchanged when String is requested, and are otherwise parsed with the shared gson
 * instance; error results are turned into exceptions.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Inline with reified T so that T::class and TypeToken<T> see the caller's concrete type,
 * including generic arguments.
 */
private suspend inline fun <reified T : Any> processResult(networkResult: NetworkResult): T {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${T::class} , network Result: $networkResult " }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is replaced with "{}" before use, so a String request for an empty
            // body returns "{}".
            val data = networkResult.data.ifEmpty { "{}" }
            // Raw body is returned as is when a String is requested
            if (T::class == String::class) {
                return data as T
            }
            return gson.fromJson(data, object : TypeToken<T>() {}.type)
        }
        is NetworkResult.Error -> {
            // HTTP errors become MelmeTixException with the error body; network and unknown errors
            // rethrow their own exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // A null error body falls back to a fixed message.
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
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
