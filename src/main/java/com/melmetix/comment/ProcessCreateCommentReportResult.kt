/*
 * Turns a NetworkResult into a parsed CommentReport or a thrown exception. The raw result is
 * debug-logged first. A success body is decoded with the shared gson instance, and each error
 * variant maps to an exception, so callers get a value or a failure.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentReport
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processCreateCommentReportResult(networkResult: NetworkResult): CommentReport {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${CommentReport::class} , network Result: $networkResult "
    }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is replaced by "{}" because Gson returns null for empty input, so a
            // body of "" becomes a CommentReport with unset fields.
            networkResult.data.ifEmpty { "{}" }.let {
                if (CommentReport::class == String::class) it as CommentReport else gson.fromJson(
                    it,
                    object : TypeToken<CommentReport>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    if (String::class == String::class) {
                        // HTTP failures become a MelmeTixException holding the error body, or a
                        // fixed message when the body is null.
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
