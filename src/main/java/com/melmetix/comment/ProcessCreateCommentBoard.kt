/*
 * Turns a create-comment-board NetworkResult into a CommentBoard or a thrown exception. It logs at
 * Debug level, parses success bodies with gson and CreateCommentBoardTypeToken, and maps each
 * error kind to an exception.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoard
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.processCreateCommentBoard(networkResult: NetworkResult): CommentBoard {
    log(CoroutineScope::class.java, LogLevel.Debug, CreateCommentBoardTypeLog(networkResult))
    // An empty body becomes "{}", so Gson returns a CommentBoard with default fields rather than
    // null. An HttpError with no errorBody gets a fallback message.
    return when (networkResult) {
        is NetworkResult.Success -> gson.fromJson(
            networkResult.data.takeIf { it.isNotEmpty() } ?: "{}",
            CreateCommentBoardTypeToken.type
        )

        is NetworkResult.Error ->
            throw when (networkResult) {
                is NetworkResult.Error.HttpError ->
                    MelmeTixException(
                        networkResult.errorBody
                            ?: "Some Error has Occurred"
                    )

                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }

        else ->
            throw MelmeTixException("Unknown Error has occurred")
    }
}
