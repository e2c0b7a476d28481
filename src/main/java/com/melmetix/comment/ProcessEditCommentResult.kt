/*
 * Turns the server's reply to a comment edit into a Comment, or throws. The result is logged at
 * debug level and the body text is taken on success. Each error case maps to an exception, and the
 * body is parsed with Gson using the type from EditCommentTypeToken.
 */
package com.melmetix.comment

import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

// Helper function to process the result from the server
internal fun processEditCommentResult(result: NetworkResult): Comment {
    log(CoroutineScope::class.java, LogLevel.Debug, EditCommentResultType(result))
    val response = when (result) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}" so Gson still returns a Comment.
            result.data.ifEmpty {
                "{}"
            }.toString()
        }

        is NetworkResult.Error.HttpError ->
            throw MelmeTixException(
                result.errorBody ?: "Some Error has Occurred"
            )

        is NetworkResult.Error.NetworkError -> throw result.exception
        is NetworkResult.Error.UnknownError -> throw result.exception
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
    return gson.fromJson(response, (EditCommentTypeToken()).type)
}
