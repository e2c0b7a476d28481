/*
 * Turns the NetworkResult of a comment board list request into a PaginationResponse of
 * CommentBoard, or throws. A successful body is deserialized with Gson using the full generic
 * type. An HTTP error becomes a MelmeTixException carrying the error body, or a fixed message when
 * the body is null. Network and unknown errors rethrow their own exception, and any other result
 * throws a generic MelmeTixException.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoard
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope

internal class CommentBoardPageResultProcessor(val networkResult: NetworkResult) {
    suspend operator fun invoke(scope: CoroutineScope):
        PaginationResponse<CommentBoard> {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${PaginationResponse::class} , network Result: $networkResult "
        }
        return when (networkResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as "{}", so the caller gets an empty response object
                // instead of null.
                val data = networkResult.data.ifEmpty { "{}" }
                if (PaginationResponse::class == String::class) {
                    return data as PaginationResponse<CommentBoard>
                }
                // The TypeToken keeps the CommentBoard type argument. Without it, Gson could not
                // tell the element type of the paginated items.
                val type: Type = object : TypeToken<PaginationResponse<CommentBoard>>() {}.type
                gson.fromJson<PaginationResponse<CommentBoard>>(data, type)
            }
            is NetworkResult.Error -> {
                // Each branch yields a Throwable, and whichever one matches is thrown here.
                throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> {
                        val errorModel = networkResult.errorBody
                        if (String::class == String::class) {
                            MelmeTixException(errorModel ?: "Some Error has Occurred")
                        } else {
                            MelmeTixException(gson.fromJson<String>(errorModel, String::class.java))
                        }
                    }
                    is NetworkResult.Error.NetworkError -> {
                        networkResult.exception
                    }
                    is NetworkResult.Error.UnknownError -> {
                        networkResult.exception
                    }
                }
            }
            else -> {
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}
