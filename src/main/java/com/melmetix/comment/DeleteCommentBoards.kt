/*
 * Deletes a comment board by id and returns an empty response, throwing on any failure. The
 * options must carry a board id, which fills the board detail URL template from the configuration.
 * The DELETE is sent with the profile's access token, and the result is then parsed or mapped to
 * an exception on the default dispatcher. Placeholder substitution, empty-body handling and error
 * mapping work as in deleteCommentBoardBan.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.DeleteCommentBoardRequestOptions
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

internal suspend fun InternalMelmeTixCommentBoardClientImpl.deleteCommentBoards(
    accessToken: Pair<MelmeTixProfile, SdkConfiguration>,
    options: DeleteCommentBoardRequestOptions,
): MelmeTixEmptyResponse {
    // A null board id throws a plain Exception before any network call is made.
    val url = accessToken.second.commentBoardDetailUrlTemplate.replace(
        "{comment_board_id}",
        options.commentBoardId
            ?: throw Exception("Comment Board id not found"),
    )
    val result = networkApiClient.delete(url, accessToken.first.accessToken)
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
    // Typed nullable because Gson returns null for a JSON body of "null".
    val response: MelmeTixEmptyResponse? = withContext(Dispatchers.Default) {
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
    // A null parse result throws instead of being returned, so callers receive a non-null response
    // or an exception.
    return response
        ?: throw Exception("Comment Board id not found")
}
