/*
 * Turns a NetworkResult from the user quest rewards request into a PaginationResponse of
 * UserQuestReward. It parses successful bodies with Gson and throws for every other outcome, using
 * the same error mapping as the quest page fetch.
 */
package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.gamification.UserQuestReward
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.getUserQuestRewardsProcessResult(
    networkResult: NetworkResult
): PaginationResponse<UserQuestReward> {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as "{}", which gives a response with unset fields instead of
            // failing outright.
            val jsonData =
                networkResult.data.ifEmpty {
                    "{}"
                }.toString()
            gson.fromJson(
                jsonData,
                object : TypeToken<PaginationResponse<UserQuestReward>>() {}.type
            )
        }
        is NetworkResult.Error -> {
            // An HttpError becomes a MelmeTixException with its body or a fallback message.
            // Network and unknown errors rethrow the exception they carry.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
