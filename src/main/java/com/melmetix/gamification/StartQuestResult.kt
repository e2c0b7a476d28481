package com.melmetix.gamification

import com.melmetix.engagementsdk.gamification.UserQuest
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * This Function validates the Api Response & turns errors into exceptions
 * @param networkResult The network result state
 * @return returns the parsed [UserQuest], else throws a [MelmeTixException] or the network error's exception
 */
internal suspend fun CoroutineScope.startQuestResult(
    networkResult: NetworkResult
): UserQuest {
    log(CoroutineScope::class.java, LogLevel.Debug, StartQuestTypeLog(networkResult))
    // NetworkError and UnknownError rethrow their original exception, not wrapped in
    // MelmeTixException.
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}" so Gson builds a UserQuest instead of returning null,
            // which the non-null cast would reject.
            val responseBody = networkResult.data.takeIf { it.isNotEmpty() } ?: "{}"
            if (String::class.java == UserQuest::class.java) responseBody as UserQuest else gson.fromJson(responseBody, StartQuestTypeToken().type) as UserQuest
        }
        is NetworkResult.Error -> when (networkResult) {
            is NetworkResult.Error.HttpError -> {
                val errorText = networkResult.errorBody
                // HTTP failures throw with the raw error body, or a fixed message when none was
                // sent.
                if (String::class.java == String::class.java)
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
