/*
 * Turns a NetworkResult into a ProgressResponse, parsing a success body with gson through
 * IncrementTypeToken and throwing on every error. HTTP errors become a MelmeTixException carrying
 * the error body, while network and unknown errors rethrow their own exception.
 */
package com.melmetix.gamification

import com.melmetix.engagementsdk.gamification.ProgressResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.incrementResult(
    networkResult: NetworkResult
): ProgressResponse {
    // The SetProgressTypeLog message names ProgressResponse and the result.
    log(CoroutineScope::class.java, LogLevel.Debug, SetProgressTypeLog(networkResult))
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}" so gson builds an object rather than returning null,
            // which the non-null cast would reject.
            val responseBody = networkResult.data.takeIf { it.isNotEmpty() } ?: "{}"
            if (String::class.java == ProgressResponse::class.java) responseBody as ProgressResponse else gson.fromJson(responseBody, IncrementTypeToken().type) as ProgressResponse
        }
        is NetworkResult.Error -> when (networkResult) {
            is NetworkResult.Error.HttpError -> {
                val errorText = networkResult.errorBody
                if (String::class.java == String::class.java)
                    // A null error body falls back to the fixed message.
                    throw MelmeTixException(errorText ?: "Some Error has Occurred")
                else
                    throw MelmeTixException(gson.fromJson(errorText, String::class.java))
            }
            is NetworkResult.Error.NetworkError -> throw networkResult.exception
            is NetworkResult.Error.UnknownError -> throw networkResult.exception
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
