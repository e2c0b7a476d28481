/*
 * Parses a page of comment replies into a PaginationResponse of Comment, or throws. The result is
 * first logged at debug level. Success data text is deserialized with the shared Gson instance,
 * and errors are mapped to the exception thrown to the caller.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processGetCommentRepliesPage(
    networkResult: NetworkResult,
): PaginationResponse<Comment> {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty data string is swapped for "{}" so the parsed page is an instance rather
            // than null.
            val dataString =
                networkResult.data.toString()
                    .let { if (it.isEmpty()) "{}" else it }
            // The TypeToken subclass captures the full generic type so the page items deserialize
            // as Comment.
            return gson.fromJson(
                dataString,
                object : TypeToken<PaginationResponse<Comment>>() {}.type
            )
        }

        is NetworkResult.Error -> {
            val exception = when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // A missing HTTP error body yields a generic message instead of a null
                    // exception message.
                    MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }

                is NetworkResult.Error.NetworkError -> {
                    networkResult.exception
                }

                is NetworkResult.Error.UnknownError -> {
                    networkResult.exception
                }
            }
            throw exception
        }

        else -> throw MelmeTixException("Unknown Error has occurred")
    }

}
