/*
 * Parses a comment-replies-count response into a single Comment, or throws. The result is logged
 * at debug level before branching. Successful data text goes through the shared Gson instance, and
 * error results become the exception thrown to the caller.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processGetCommentRepliesCountComment(
    networkResult: NetworkResult,
): Comment {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${Comment::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // The data is stringified; an empty string becomes "{}" so parsing yields an instance
            // rather than null.
            val dataString =
                networkResult.data.toString()
                    .let { if (it.isEmpty()) "{}" else it }
            return gson.fromJson(
                dataString,
                object : TypeToken<Comment>() {}.type
            )
        }

        is NetworkResult.Error -> {
            val exception = when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // A null error body falls back to a fixed message; network and unknown errors
                    // rethrow their own exception unchanged.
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
