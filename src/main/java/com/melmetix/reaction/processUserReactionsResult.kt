/*
 * Turns a raw network result into a page of UserReaction items. It logs the result at debug level,
 * then parses a success body with Gson using UserReactionsTypeToken, and throws on any error.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun processUserReactionsResult(networkResult: NetworkResult): PaginationResponse<UserReaction> {
    log(CoroutineScope::class.java, LogLevel.Debug, UserReactionsDebugLog(networkResult))
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty success body becomes "{}", so Gson builds a response from an empty object
            // rather than returning null.
            val result = networkResult.data.ifEmpty { "{}" }
            return gson.fromJson<PaginationResponse<UserReaction>>(result, UserReactionsTypeToken().type)
        }
        is NetworkResult.Error -> {
            // An HttpError throws a MelmeTixException with the error body, or a generic message
            // when the body is null. Network and unknown errors rethrow their own exception.
            val error = when (networkResult) {
                is NetworkResult.Error.HttpError ->
                    MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            throw error
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
