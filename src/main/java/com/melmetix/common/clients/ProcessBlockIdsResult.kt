/*
 * Turns a NetworkResult into a PaginationResponse of String ids, or throws. The result is logged
 * at debug level first. A success body is decoded with the shared gson instance. An HTTP error
 * becomes a MelmeTixException that carries the error body. Network and unknown errors rethrow
 * their own exception, and any other result kind throws a generic MelmeTixException.
 */
package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

fun processBlockIdsResult(result: NetworkResult): PaginationResponse<String> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: ${result} " }

    return when (result) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}" so that Gson builds an empty page instead of returning
            // null.
            val payload = result.data.ifEmpty { "{}" }

            if (PaginationResponse::class.java == String::class.java) {
                payload as PaginationResponse<String>
            } else {
                // The anonymous TypeToken subclass keeps the String item type, so Gson does not
                // fall back to an erased generic.
                gson.fromJson<PaginationResponse<String>>(
                    payload,
                    object : TypeToken<PaginationResponse<String>>() {}.type
                )
            }
        }

        is NetworkResult.Error -> {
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
            // Reached only by NetworkResult kinds other than Success and Error.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
