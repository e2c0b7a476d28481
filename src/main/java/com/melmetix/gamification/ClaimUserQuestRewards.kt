/*
 * Sends a PATCH that marks a user quest's rewards as claimed, then turns the network result into a
 * UserQuest or throws. The URL comes from the configuration's template with the quest id filled
 * in, and the access token comes from the profile. Parsing and error mapping run on the default
 * dispatcher.
 */
package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.gamification.UserQuest
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Claim the quest rewards
 */
@Throws(MelmeTixException::class)
internal suspend fun claimUserQuestRewards(
    pair: Pair<MelmeTixProfile, SdkConfiguration>,
    userQuestID: String,
    client: InternalMelmeTixQuestClient,
): UserQuest {
    // Every "{user_quest_id}" placeholder is replaced; a template without it is sent unchanged.
    val url = pair.second.userQuestDetailUrlTemplate
        .replace("{user_quest_id}", userQuestID)
    // The body is a JSON object whose single field, rewards_status, is set to "claimed".
    val data = mapOf("rewards_status" to "claimed").toJsonString()
    val claimResult = client.networkApiClient.patch(

        url, data, pair.first.accessToken
    )
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $claimResult" }
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${UserQuest::class} , network Result: $claimResult "
        }
        when (claimResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as "{}", so a success with no content still yields a
                // UserQuest rather than null.
                gson.fromJson<UserQuest>(
                    claimResult.data.ifEmpty { "{}" },
                    object : TypeToken<UserQuest>() {}.type
                )
            }
            is NetworkResult.Error -> {
                // An HTTP error becomes a MelmeTixException carrying the server's error body or a
                // generic message; network and unknown errors rethrow their own exception.
                throw when (claimResult) {
                    is NetworkResult.Error.HttpError -> {
                        MelmeTixException(claimResult.errorBody ?: "Some Error has Occurred")
                    }

                    is NetworkResult.Error.NetworkError -> claimResult.exception
                    is NetworkResult.Error.UnknownError -> claimResult.exception
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
