/*
 * Resolves a NetworkResult into a comment page or an exception: Gson parses a success body and
 * each error kind is thrown, so the caller never sees a half-built page.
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

private fun CoroutineScope.getCommentsResult(networkResult: NetworkResult): PaginationResponse<Comment> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val data = networkResult.data
            // Swapping an empty body for "{}" makes Gson return an empty page instead of null.
            val dataValid: String = if (data.isEmpty()) "{}" else data
            // The comparison never matches String, so the Gson path runs, with an anonymous
            // TypeToken keeping the Comment type argument past erasure.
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
                    // Always true, so HTTP failures become MelmeTixException with the error body,
                    // or fallback text for a null body.
                    if (String::class.java == String::class.java) {
                        MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    } else {
                        MelmeTixException(
                            gson.fromJson(
                                networkResult.errorBody,
                                String().javaClass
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
            // Any NetworkResult that is neither Success nor Error lands here.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
