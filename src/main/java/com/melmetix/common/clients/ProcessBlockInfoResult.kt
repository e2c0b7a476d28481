/*
 * Maps a NetworkResult to a PaginationResponse of BlockedInfo, or throws. Success bodies go
 * through gson with BlockInfoTypeToken. HTTP errors become a MelmeTixException that holds the
 * error body, or a fixed message when the body is null. Network and unknown errors rethrow the
 * exception they carry, and any other result kind throws a generic MelmeTixException.
 */
package com.melmetix.common.clients

import com.melmetix.common.model.BlockedInfo
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

fun processBlockInfoResult(result: NetworkResult): PaginationResponse<BlockedInfo> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: ${result} " }

    return when (result) {
        is NetworkResult.Success -> {
            // An empty body is replaced by "{}", giving an empty page object rather than a null
            // from Gson.
            val payload = result.data.ifEmpty { "{}" }

            if (PaginationResponse::class.java == String::class.java) {
                payload as PaginationResponse<BlockedInfo>
            } else {
                // BlockInfoTypeToken supplies the full generic type, so the page's items decode as
                // BlockedInfo objects.
                gson.fromJson<PaginationResponse<BlockedInfo>>(
                    payload,
                    BlockInfoTypeToken().type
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
            // Covers any NetworkResult that is neither Success nor Error.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
