/*
 * Maps a NetworkResult to a comment page: a successful body is decoded with Gson, while every
 * error kind ends in a thrown exception, so no partial page is returned.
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

private fun CoroutineScope.getCommentsPageResult(networkResult: NetworkResult): PaginationResponse<Comment> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val data = networkResult.data
            // Blank bodies become "{}", so Gson yields an empty page rather than null.
            val dataValid: String = if (data.isEmpty()) "{}" else data
            // This class check never matches String, so decoding goes through Gson; the anonymous
            // TypeToken subclass preserves the Comment argument that erasure would strip.
            if (PaginationResponse::class.java == String::class.java) {
                dataValid as PaginationResponse<Comment>
            } else {
                gson.fromJson(
                    dataValid,
                    object : TypeToken<PaginationResponse<Comment>>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            val e: Exception = when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // Always true, so an HTTP error turns into MelmeTixException holding the error
                    // body, or fallback text when the body is null.
                    if (String::class.java == String::class.java) {
                        MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    } else {
                        MelmeTixException(
                            gson.fromJson(
                                networkResult.errorBody, String().javaClass
                            )
                        )
                    }
                }
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            // Network and unknown errors are rethrown as the original exception.
            throw e
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
