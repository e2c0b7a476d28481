/*
 * Fetches one page of a profile's user quests, filtered by the request options, and returns its
 * entries. The options' JSON form is the key both for the pagination lookup through
 * getUrlForPaginationWithRequestParam and for the later write of the parsed response into
 * userQuestResultMap. The {profile_id} placeholder is filled in after the pagination URL is
 * chosen, and the filters travel as query pairs. Parsing and error mapping run on
 * Dispatchers.Default, and every failure is thrown, including a missing next page.
 */
package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.GetUserQuestsRequestOptions
import com.melmetix.engagementsdk.gamification.UserQuest
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.getUrlForPaginationWithRequestParam
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun InternalMelmeTixQuestClient.getUserQuestsPage(
    requestOptions: GetUserQuestsRequestOptions,
    melmeTixPagination: MelmeTixPagination,
    credentials: Pair<MelmeTixProfile, SdkConfiguration>,
): List<UserQuest> {
    val (profile, config) = credentials
    // This is computed once so that the pagination lookup and the write at the end use exactly the
    // same key.
    val requestOptionsJson = requestOptions.toJsonString()
    val urlForPagination =
        getUrlForPaginationWithRequestParam(
            melmeTixPagination,
            config.userQuestsUrlTemplate,
            requestOptionsJson,
            userQuestResultMap,
        ) ?: throw Exception("No More data to load")
    // profileID from the options takes priority over the signed-in profile. For example, a null
    // profileID with profile id p1 puts p1 into the URL.
    val userId = requestOptions.profileID ?: profile.id
    val url =
        urlForPagination.replace("{profile_id}", userId)

    val params = mutableListOf<Pair<String, String>>()

    // Every id is added as a separate repeated id pair, and an empty list adds none.
    requestOptions.userQuestIds.forEach { ids ->
        params.add("id" to ids)
    }

    // Status and reward status are sent by their name property, with reward status under
    // rewards_status. Null filters add nothing.
    requestOptions.status?.let {
        params.add("status" to it.name)
    }
    requestOptions.rewardStatus?.let {
        params.add("rewards_status" to it.name)
    }
    requestOptions.questId?.let {
        params.add("quest_id" to it)
    }

    val result =
        networkApiClient.get(
            url,
            profile.accessToken,
            params,
        )
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
    val data =
        withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${PaginationResponse::class} , network Result: $result "
            }
            when (result) {
                is NetworkResult.Success -> {
                    // An empty body is replaced with "{}" so Gson always parses a JSON object.
                    val json =
                        if (result.data.isEmpty()) {
                            "{}"
                        } else {
                            result.data.toString()
                        }
                    gson.fromJson<PaginationResponse<UserQuest>>(
                        json,
                        object : TypeToken<PaginationResponse<UserQuest>>() {}.type,
                    )
                }
                is NetworkResult.Error -> {
                    // HTTP errors become a MelmeTixException with the error body, or a generic
                    // message when the body is null. Network and unknown errors rethrow their own
                    // exception.
                    throw when (result) {
                        is NetworkResult.Error.HttpError ->
                            MelmeTixException(
                                result.errorBody
                                    ?: "Some Error has Occurred",
                            )
                        is NetworkResult.Error.NetworkError -> result.exception
                        is NetworkResult.Error.UnknownError -> result.exception
                    }
                }
                else -> {
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    // This write is reached only after a successful parse, so errors never overwrite the stored
    // page for these options.
    userQuestResultMap[requestOptionsJson] = data
    // A response without results is reported with a plain Exception, not a MelmeTixException.
    return data.results ?: throw Exception("No More data to load")
}
