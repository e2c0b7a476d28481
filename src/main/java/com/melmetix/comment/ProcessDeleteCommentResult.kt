/*
 * Converts a NetworkResult into a MelmeTixEmptyResponse, throwing on any failure. It logs the raw
 * result at debug level, then decodes a success body through the shared gson instance with a
 * TypeToken. Any other outcome raises an exception, so a caller that returns normally has a
 * decoded response.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processDeleteCommentResult(networkResult: NetworkResult): MelmeTixEmptyResponse {
    // Logged before the branch so each outcome, including thrown errors, leaves a debug entry with
    // the raw result.
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${MelmeTixEmptyResponse::class} , network Result: $networkResult "
    }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // Gson yields null for an empty string, so an empty body is parsed as "{}" to give a
            // non-null response object.
            networkResult.data.ifEmpty { "{}" }.let {
                if (MelmeTixEmptyResponse::class == String::class) it as MelmeTixEmptyResponse else gson.fromJson(
                    it,
                    object : TypeToken<MelmeTixEmptyResponse>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            // Network and unknown failures rethrow their own exception unchanged; only HTTP errors
            // are wrapped in MelmeTixException.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    if (String::class == String::class) {
                        // A null errorBody falls back to a fixed message so the exception always
                        // carries text.
                        MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    } else
                        MelmeTixException(
                            gson.fromJson(
                                networkResult.errorBody,
                                String::class.java
                            )
                        )
                }
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
