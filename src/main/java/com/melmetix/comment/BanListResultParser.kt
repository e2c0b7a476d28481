/*
 * Turns one stored NetworkResult into a PaginationResponse of CommentBoardBanDetails when invoked
 * from a coroutine. It logs the result at debug level, then deserialises a success body with the
 * shared gson instance. Every error case throws.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoardBanDetails
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log

import kotlinx.coroutines.CoroutineScope

internal class BanListResultParser(private val networkResult: NetworkResult) : suspend (CoroutineScope) -> PaginationResponse<CommentBoardBanDetails> {

    override suspend fun invoke(scope: CoroutineScope): PaginationResponse<CommentBoardBanDetails> {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }

        // HTTP errors become MelmeTixException carrying the error body; network and unknown errors
        // rethrow their own exception.
        return when (networkResult) {
            is NetworkResult.Success -> {
                // An empty body is replaced with "{}", so gson yields a page object with unset
                // fields rather than null.
                val jsonData = networkResult.data.ifEmpty { "{}" }
                // The anonymous TypeToken subclass keeps the generic argument, so gson builds the
                // page's items as CommentBoardBanDetails. A raw PaginationResponse class would
                // lose that argument at runtime.
                val type = object : TypeToken<PaginationResponse<CommentBoardBanDetails>>() {}.type
                if (type == String::class.java) return jsonData as PaginationResponse<CommentBoardBanDetails>
                gson.fromJson(jsonData, type)
            }
            is NetworkResult.Error -> throw when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }

}
