/*
 * Converts the NetworkResult of an unblock request into a MelmeTixEmptyResponse, or throws. The
 * result is logged at debug level, naming the target type. A success body is decoded through gson
 * using MelmeTixEmptyResponseTypeToken. Error results are mapped to exceptions and thrown, so
 * callers only ever get a value back on success.
 */
package com.melmetix.common.clients

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

fun processUnBlockProfileResult(result: NetworkResult): MelmeTixEmptyResponse {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${MelmeTixEmptyResponse::class} , network Result: ${result} " }

    return when (result) {
        is NetworkResult.Success -> {
            // The unblock success body may be empty, so "{}" is substituted to get an object
            // rather than null from Gson.
            val payload = result.data.ifEmpty { "{}" }

            if (MelmeTixEmptyResponse::class.java == String::class.java) {
                payload as MelmeTixEmptyResponse
            } else {
                gson.fromJson<MelmeTixEmptyResponse>(
                    payload,
                    MelmeTixEmptyResponseTypeToken().type
                )
            }
        }

        is NetworkResult.Error -> {
            // HTTP errors become MelmeTixException with the body as message; others rethrow
            // unchanged.
            throw when (result) {
                // Error bodies are read as String
                is NetworkResult.Error.HttpError -> if (String::class.java == String::class.java) {
                    MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                } else MelmeTixException(
                    gson.fromJson(
                        result.errorBody,
                        String::class.java
                    )
                )

                is NetworkResult.Error.NetworkError -> result.exception
                is NetworkResult.Error.UnknownError -> result.exception
            }
        }

        else -> {
            // Any result kind other than Success or Error ends here with a generic
            // MelmeTixException.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
