/*
 * Updates a comment board by sending a PATCH request to the board's detail URL and returning the
 * board parsed from the response. The URL comes from the SDK configuration template, and the
 * request uses the profile's access token, both taken from the caller's pair. The network result
 * is handled on the Default dispatcher: a successful body is parsed by Gson, and error results are
 * thrown as exceptions.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.UpdateCommentBoardRequestOptions
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @suppress
 */
internal suspend fun InternalMelmeTixCommentBoardClientImpl.updateCommentBoardFor(
    clients: Pair<MelmeTixProfile, SdkConfiguration>,
    options: UpdateCommentBoardRequestOptions
): CommentBoard {
    // The board id fills the {comment_board_id} placeholder, so "boards/{comment_board_id}" with
    // id "abc" becomes "boards/abc"; a null id throws before any request is made.
    val path: String = clients.second.commentBoardDetailUrlTemplate.replace(
        "{comment_board_id}",
        options.commentBoardId ?: throw Exception("Comment Board id not found")
    )
    // The whole options object, serialized to JSON, is sent as the request body.
    val result = networkApiClient.patch(path, options.toJsonString(), clients.first.accessToken)
    log(NetworkResult::class.java, LogLevel.Debug) { "Update comment board result: $result" }
    // Parsing and error mapping run off the caller's dispatcher; the block either returns the
    // board or throws.
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Processing result: $result" }
        when (result) {
            is NetworkResult.Success -> {
                // An empty body is parsed as an empty JSON object
                val data = result.data.ifEmpty { "{}" }
                if (CommentBoard::class == String::class) {
                    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                    return@withContext data as CommentBoard
                }
                gson.fromJson<CommentBoard>(data, object : TypeToken<CommentBoard>() {}.type)
            }
            is NetworkResult.Error -> throw when (result) {
                is NetworkResult.Error.HttpError -> if (String::class == String::class) {
                    // An HTTP error's raw body becomes the exception message, with a generic
                    // message when the body is null; network and unknown errors rethrow their
                    // original exception.
                    MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                } else {
                    MelmeTixException(gson.fromJson(result.errorBody, String::class.java))
                }
                is NetworkResult.Error.NetworkError -> result.exception
                is NetworkResult.Error.UnknownError -> result.exception
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    } ?: throw Exception("Comment Board id not found")
}
