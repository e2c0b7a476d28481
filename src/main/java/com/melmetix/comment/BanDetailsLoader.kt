/*
 * Fetches one comment-board ban by id and turns the HTTP result into a CommentBoardBanDetails. The
 * invoking pair supplies the profile's access token and the SDK configuration's URL template. The
 * GET goes through impl's networkApiClient, then logging, parsing and error mapping run on
 * Dispatchers.Default. HTTP errors become MelmeTixException carrying the error body, and network
 * or unknown errors rethrow their own exception.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoardBanDetails
import com.melmetix.comment.models.GetBanDetailsRequestOptions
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

internal class BanDetailsLoader(private val options: GetBanDetailsRequestOptions, private val impl: InternalMelmeTixCommentBoardClientImpl) : suspend Pair<MelmeTixProfile, SdkConfiguration>.() -> CommentBoardBanDetails {
    override suspend fun invoke(pair: Pair<MelmeTixProfile, SdkConfiguration>): CommentBoardBanDetails {
        // Every occurrence of the literal "{comment_board_ban_id}" is replaced with the id from
        // options; a template without that placeholder is used unchanged.
        val url = pair.second.commentBoardBanUrlTemplate.replace("{comment_board_ban_id}", options.commentBoardBanId)
        val accessToken = pair.first.accessToken
        val networkResult = impl.networkApiClient.get(url, accessToken)
        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
        // Only the parsing step is moved to the Default dispatcher; the network call above runs in
        // the caller's context.
        return withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${CommentBoardBanDetails::class} , network Result: $networkResult " }
            when (networkResult) {
                is NetworkResult.Success -> {
                    // An empty body is read as "{}", so gson builds an instance with unset fields
                    // instead of returning null.
                    val jsonData = networkResult.data.ifEmpty { "{}" }
                    val type = object : TypeToken<CommentBoardBanDetails>() {}.type
                    if (type == String::class.java) return@withContext jsonData as CommentBoardBanDetails
                    return@withContext gson.fromJson<CommentBoardBanDetails>(jsonData, type)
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

}
