/*
 * Turns a NetworkResult into a comment page or an exception: success bodies are parsed with Gson
 * and each error kind is thrown, so callers get a full page or nothing.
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

private fun CoroutineScope.getCommentsCountResult(networkResult: NetworkResult): PaginationResponse<Comment> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val data = networkResult.data
            // An empty body is replaced with "{}" so Gson builds an empty page instead of
            // returning null.
            val dataValid: String = if (data.isEmpty()) "{}" else data
            // The class test never matches String, so the body goes to Gson, whose anonymous
            // TypeToken keeps the Comment type argument that erasure would drop.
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
                    // Always true, so HTTP errors become MelmeTixException with the raw error
                    // body, or fallback text when it is null.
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
            throw e
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
