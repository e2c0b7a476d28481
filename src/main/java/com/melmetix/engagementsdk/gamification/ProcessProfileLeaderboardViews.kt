/*
 * Converts a network result into a page of leaderboard entries. Any error is thrown as an
 * exception, and a successful body is parsed from JSON with the shared gson instance.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.LeaderBoardEntry
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun processProfileLeaderboardViews(networkResult: NetworkResult): PaginationResponse<LeaderBoardEntry> {

    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    when (networkResult) {
        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException holding the error body, or a fixed message if
            // it is null; network and unknown errors rethrow their own exception.
            val ex: Exception = when (networkResult) {
                is NetworkResult.Error.HttpError ->  MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            throw ex
        }
        is NetworkResult.Success<*> -> {
            // an empty body is parsed as an empty JSON object
            return (networkResult.data as String).ifEmpty { "{}" }
                .let
                {
                    // The anonymous TypeToken subclass keeps the generic argument, so gson builds
                    // LeaderBoardEntry objects rather than untyped maps.
                    gson.fromJson(it, object : TypeToken<PaginationResponse<LeaderBoardEntry>>() {}.type)
                }
        }
    }
    // Reached only for a result that is neither Error nor Success, since both branches exit.
    throw MelmeTixException("Unknown Error has occurred")
}
