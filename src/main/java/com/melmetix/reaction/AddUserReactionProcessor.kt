/*
 * Maps an add-user-reaction network response to a UserReaction. It logs the response at debug
 * level, then parses a success body with the shared gson instance and AddUserReactionTypeToken.
 * Each error kind is thrown, so callers get either the parsed object or an exception.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log

import kotlinx.coroutines.CoroutineScope

/**
 * Turns a NetworkResult into a UserReaction or throws; HTTP errors become MelmeTixException,
 * network and unknown errors rethrow their own exception.
 */
internal suspend fun CoroutineScope.processAddUserReaction(networkResult: NetworkResult): UserReaction {
    // AddUserReactionTypeLog builds the message, so it names the target type and includes the raw
    // result.
    log<CoroutineScope>(LogLevel.Debug, AddUserReactionTypeLog(networkResult))

    return when (val result = networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            val content = result.data.ifEmpty { "{}" }
            if (UserReaction::class.java == String::class.java) {
                return content as UserReaction
            }
            gson.fromJson<UserReaction>(content, AddUserReactionTypeToken().type)
        }
        is NetworkResult.Error -> {
            when (result) {
                is NetworkResult.Error.HttpError -> {
                    // The exception message is the raw error body, or the fixed fallback text when
                    // the body is null. The body is never parsed.
                    throw if (String::class.java == String::class.java) MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                    else MelmeTixException(
                        gson.fromJson(result.errorBody, String::class.java)
                    )
                }
                is NetworkResult.Error.UnknownError -> throw result.exception
                is NetworkResult.Error.NetworkError -> throw result.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
