/*
 * Turns a NetworkResult into a MelmeTixEmptyResponse or a thrown exception, following the same
 * log, parse and error-mapping path as the other result processors here.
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

internal fun processDeleteCommentReportResult(networkResult: NetworkResult): MelmeTixEmptyResponse {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${MelmeTixEmptyResponse::class} , network Result: $networkResult "
    }
    // Only the Success branch returns; HTTP, network and unknown errors, and any other result, all
    // end in a throw.
    return when (networkResult) {
        is NetworkResult.Success -> {
            // A body of "" is swapped for "{}" so Gson builds an empty MelmeTixEmptyResponse
            // rather than returning null.
            networkResult.data.ifEmpty { "{}" }.let {
                if (MelmeTixEmptyResponse::class == String::class) it as MelmeTixEmptyResponse else gson.fromJson(
                    it,
                    object : TypeToken<MelmeTixEmptyResponse>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            // Network and unknown errors rethrow the exception they carry; only HTTP errors get a
            // new MelmeTixException with the body or a fallback message.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    if (String::class == String::class) {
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
