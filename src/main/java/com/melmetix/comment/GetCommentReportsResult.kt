/*
 * Converts a network result into a paged list of comment reports, logging the raw result at debug
 * level first. Success bodies go through Gson. HTTP errors become a MelmeTixException carrying the
 * error body, while network and unknown errors rethrow their original exception.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentReport
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getCommentReportsResult(networkResult: NetworkResult): PaginationResponse<CommentReport> {

    // The log names only PaginationResponse's class, because ::class carries no generic argument.
    log<CoroutineScope>(LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }

    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            val jsonData = networkResult.data.ifEmpty { "{}" }
            return gson.fromJson(
                jsonData,
                object : TypeToken<PaginationResponse<CommentReport>>() {}.type
            )
        }
        is NetworkResult.Error -> {

            // The inner when covers all three Error subtypes, so it needs no else and yields a
            // Throwable to throw.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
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
