/*
 * Turns the NetworkResult of a publish-widget call into a PublishWidgetResponse, or throws.
 * Success bodies are parsed with the shared gson instance on the Default dispatcher. Every error
 * case becomes an exception. The result is logged once on the caller's context and again after the
 * switch to Default.
 */
package com.melmetix.widget

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun processPublishWidgetResult(networkResult: NetworkResult): PublishWidgetResponse {
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${PublishWidgetResponse::class} , network Result: $networkResult "
        }
        // An empty success body is swapped for "{}", so gson builds an object instead of returning
        // null for empty input. A result that is neither Success nor Error falls to the final
        // branch and throws.
        return@withContext when (networkResult) {
            is NetworkResult.Success -> gson.fromJson<PublishWidgetResponse>(
                networkResult.data.ifEmpty { "{}" },
                object : TypeToken<PublishWidgetResponse>() {}.type
            )

            is NetworkResult.Error -> {
                when (networkResult) {
                    is NetworkResult.Error.HttpError -> {
                        // An HTTP error carries its error body as the exception message, or a
                        // generic message when the body is null.
                        throw MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    }
                    is NetworkResult.Error.NetworkError -> {
                        // Network and unknown errors rethrow their own stored exception unchanged
                        // rather than wrapping it.
                        throw networkResult.exception
                    }
                    is NetworkResult.Error.UnknownError -> {
                        throw networkResult.exception
                    }
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
