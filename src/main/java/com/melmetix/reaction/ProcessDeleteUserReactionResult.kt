/*
 * Turns the raw network result of deleting a user reaction into a MelmeTixEmptyResponse. It logs
 * the result at debug level first, and throws on any error outcome.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun processDeleteUserReactionResult(networkResult: NetworkResult): MelmeTixEmptyResponse {
    log(CoroutineScope::class.java, LogLevel.Debug, DeleteUserReactionTypeLog(networkResult))
    when (networkResult) {
        is NetworkResult.Success -> {
            // A success with an empty body is parsed as "{}", because Gson returns null for empty
            // input instead of an empty object.
            val result = networkResult.data.ifEmpty { "{}" }
            return gson.fromJson<MelmeTixEmptyResponse>(result, DeleteUserReactionTypeToken().type)
        }
        is NetworkResult.Error -> {
            // An HttpError becomes a MelmeTixException with the error body, or a generic message
            // when the body is null. Network and unknown errors rethrow the exception they carry.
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
