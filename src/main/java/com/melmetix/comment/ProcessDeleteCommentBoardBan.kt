/*
 * Maps a delete-comment-board-ban NetworkResult to a MelmeTixEmptyResponse or throws, after
 * logging it at Debug level.
 */
package com.melmetix.comment

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.processDeleteCommentBoardBan(networkResult: NetworkResult): MelmeTixEmptyResponse {
    log(CoroutineScope::class.java, LogLevel.Debug, DeleteCommentBoardBanTypeLog(networkResult))
    // Success parses the body with DeleteCommentBoardBanTypeToken, using "{}" when the body is
    // empty. HttpError throws MelmeTixException with the errorBody or a fallback text.
    // NetworkError and UnknownError rethrow the exception they carry, and any other NetworkResult
    // subtype throws a generic MelmeTixException.
    return when (networkResult) {
        is NetworkResult.Success -> gson.fromJson(
            networkResult.data.takeIf { it.isNotEmpty() } ?: "{}",
            DeleteCommentBoardBanTypeToken.type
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
