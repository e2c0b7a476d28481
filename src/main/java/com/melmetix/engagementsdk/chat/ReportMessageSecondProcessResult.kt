/*
 * Converts a NetworkResult to T in a coroutine scope: it logs the result lazily, then either
 * returns the body, parses it with gson or throws.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

// Parses a successful result into T, or throws the error carried by the result.
private inline fun <reified T> CoroutineScope.processReportMessageSecondResult(networkResult: NetworkResult):  T {
    log(LogLevel.Debug) { "Type: ${T::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // Blank bodies are swapped for "{}" before parsing.
            val data = if (networkResult.data.isEmpty()) {
                "{}"
            } else {
                networkResult.data
            }
            if (T::class.java == String::class.java) data as T
            else gson.fromJson(data, object : TypeToken<T>() {}.type)
        }
        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException with the error body or a fallback text;
            // network and unknown errors rethrow their own exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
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
        else -> {
            // Any other NetworkResult subtype is reported as an unknown error.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
