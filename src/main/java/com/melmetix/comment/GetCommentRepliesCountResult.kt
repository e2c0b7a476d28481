/*
 * Turns a finished network call into a paged response of comments. It logs the raw result at debug
 * level, then parses a success body with Gson. Any failure is rethrown as an exception, so callers
 * get either a value or a throw.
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

internal suspend fun CoroutineScope.getCommentRepliesCountResult(networkResult: NetworkResult): PaginationResponse<Comment> {

    log<CoroutineScope>(LogLevel.Debug, GetCommentsTypeLog(networkResult))

    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            val jsonData = networkResult.data.ifEmpty { "{}" }
            // The anonymous TypeToken subclass keeps the generic argument Comment at runtime, so
            // Gson can type the page's items.
            return gson.fromJson(
                jsonData,
                object : TypeToken<PaginationResponse<Comment>>() {}.type
            )
        }
        is NetworkResult.Error -> {

            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // A missing error body falls back to a fixed message. Network and unknown
                    // errors rethrow their own exception unchanged.
                    MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }

    }
}
