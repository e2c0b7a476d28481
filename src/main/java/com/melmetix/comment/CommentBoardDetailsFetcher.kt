/*
 * Fetches the details of one comment board and returns them as a CommentBoard, or throws. It fills
 * the board id into the configured URL template and sends an authenticated GET through the
 * client's network API. The pair must hold the profile first, whose access token authorizes the
 * request, and the SDK configuration second, which supplies the template. After the request
 * returns, parsing and error mapping run on Dispatchers.Default.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CommentBoardDetailsFetcher(
    private val options: GetCommentBoardDetailRequestOptions,
    private val impl: InternalMelmeTixCommentBoardClientImpl
) {
    suspend operator fun invoke(
        pair: Pair<MelmeTixProfile, SdkConfiguration>
    ): CommentBoard {
        val commentBoardDetailUrlTemplate = pair.second.commentBoardDetailUrlTemplate
        // Every "{comment_board_id}" placeholder is replaced, so ".../boards/{comment_board_id}"
        // with id "42" becomes ".../boards/42". A template without the placeholder is used
        // unchanged.
        val url = commentBoardDetailUrlTemplate.replace("{comment_board_id}", options.commentBoardId)
        val result = impl.networkApiClient.get(url, pair.first.accessToken)
        log(NetworkResult::class.java, LogLevel.Debug, CommentBoardDetailsResultLog(result))

        return withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${CommentBoard::class} , network Result: $result "
            }
            when (result) {
                is NetworkResult.Success -> {
                    // An empty body is parsed as "{}" so that Gson returns a CommentBoard with
                    // default fields rather than null.
                    val data = result.data.ifEmpty { "{}" }
                    if (CommentBoard::class == String::class) {
                        return@withContext data as CommentBoard
                    }
                    // The anonymous TypeToken subclass gives Gson the full reflective type of
                    // CommentBoard to deserialize into.
                    val type = object : TypeToken<CommentBoard>() {}.type
                    gson.fromJson<CommentBoard>(data, type)
                }
                is NetworkResult.Error -> {
                    // An HTTP error becomes a MelmeTixException carrying the error body, or a
                    // fixed message if the body is null. Network and unknown errors rethrow their
                    // own exception.
                    throw when (result) {
                        is NetworkResult.Error.HttpError -> {
                            val errorModel = result.errorBody
                            if (String::class == String::class) {
                                MelmeTixException(errorModel ?: "Some Error has Occurred")
                            } else {
                                MelmeTixException(gson.fromJson<String>(errorModel, String::class.java))
                            }
                        }
                        is NetworkResult.Error.NetworkError -> {
                            result.exception
                        }
                        is NetworkResult.Error.UnknownError -> {
                            result.exception
                        }
                    }
                }
                else -> {
                    // Any other NetworkResult subtype fails with a generic MelmeTixException.
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    }
}
