/*
 * Deletes a comment board ban over the network and turns the outcome into an empty response or a
 * thrown exception. The URL comes from the configuration's ban template. The DELETE call runs on
 * the caller's context, and parsing and error mapping then run on the default dispatcher. Errors
 * are never returned: every failure kind becomes a throw.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.DeleteCommentBanRequestOption
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The pair carries the profile, whose access token authorizes the call, and the configuration that
 * holds the URL templates.
 */
internal suspend fun InternalMelmeTixCommentBoardClientImpl.deleteCommentBoardBan(
    accessToken: Pair<MelmeTixProfile, SdkConfiguration>,
    options: DeleteCommentBanRequestOption,
): MelmeTixEmptyResponse {
    // Every "{comment_board_ban_id}" placeholder is replaced by the ban id; a template without it
    // is used unchanged.
    val url =
        accessToken.second.commentBoardBanUrlTemplate.replace("{comment_board_ban_id}", options.commentBoardBanId)
    val result = networkApiClient.delete(url, accessToken.first.accessToken)
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
    return withContext<MelmeTixEmptyResponse>(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${MelmeTixEmptyResponse::class} , network Result: $result "
        }
        when (result) {
            is NetworkResult.Success -> {
                // An empty body is parsed as an empty JSON object
                val data = result.data.ifEmpty {
                    "{}"
                }
                gson.fromJson<MelmeTixEmptyResponse>(data, object : TypeToken<MelmeTixEmptyResponse>() {}.type)
            }
            is NetworkResult.Error -> throw when (result) {
                is NetworkResult.Error.HttpError -> MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                is NetworkResult.Error.NetworkError -> result.exception
                is NetworkResult.Error.UnknownError -> result.exception
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
