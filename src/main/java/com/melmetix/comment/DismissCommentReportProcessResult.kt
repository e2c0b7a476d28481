/*
 * Maps the result of a dismiss-comment-report call to a CommentReport or throws. It logs a
 * deferred message, parses a successful body with Gson through CommentReportTypeToken, and
 * rethrows the matching exception for each error kind.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentReport
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.dismissCommentReportProcessResult(networkResult: NetworkResult): CommentReport {
    // DismissCommentTypeLog builds its text only when it is invoked, so the string is formatted on
    // demand.
    log(CoroutineScope::class.java, LogLevel.Debug, DismissCommentTypeLog(networkResult))
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is swapped for "{}" so Gson parses an object instead of returning
            // null.
            val jsonResponse = networkResult.data
                .ifEmpty { "{}" }
                .toString()

            return if (CommentReport::class == String::class) {
                jsonResponse as CommentReport
            } else {
                gson.fromJson(jsonResponse, CommentReportTypeToken().type)
            }
        }
        is NetworkResult.Error -> {
            // HTTP errors wrap the error body in MelmeTixException, or a default text when the
            // body is null. Network and unknown errors rethrow their stored exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }
                is NetworkResult.Error.NetworkError -> {
                    networkResult.exception
                }
                is NetworkResult.Error.UnknownError -> {
                    networkResult.exception
                }
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
