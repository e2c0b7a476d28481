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

/**
 * Callers get a parsed page or an exception; no error comes back as a value.
 */
internal suspend fun processProfileLeaderboards(networkResult: NetworkResult): PaginationResponse<LeaderBoardEntry> {

    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }

    when (networkResult) {
        is NetworkResult.Error -> {
            // An HTTP error becomes a MelmeTixException with the body text, or a fixed message
            // when the body is null. Network and unknown errors keep their original exception.
            val ex: Exception = when (networkResult) {
                is NetworkResult.Error.HttpError ->       MelmeTixException(networkResult.errorBody
                    ?: "Some Error has Occurred")
                is NetworkResult.Error.NetworkError ->    networkResult.exception
                is NetworkResult.Error.UnknownError ->    networkResult.exception
            }
            throw ex
        }
        is NetworkResult.Success<*> -> {
            // an empty body is parsed as an empty JSON object
            return (networkResult.data as String).ifEmpty { "{}" }
                .let
                {
                        // The TypeToken subclass carries the generic type so Gson builds
                        // LeaderBoardEntry items.
                        gson.fromJson(it, object : TypeToken<PaginationResponse<LeaderBoardEntry>>() {}.type)
                }
        }
    }
    throw MelmeTixException("Unknown Error has occurred")
}
