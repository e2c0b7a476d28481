/*
 * Fetches one page of rewards for the given user quests, optionally filtered by reward status, and
 * returns its entries. The query pairs are built first, and their JSON form is the key both for
 * choosing the page URL through getUrlForPaginationWithRequestParam and for storing the parsed
 * response in userQuestRewardsMap afterwards. The request runs on the caller's context, while
 * parsing and error mapping run on Dispatchers.Default. Every failure, including a missing URL or
 * missing results, is thrown rather than returned as an empty list.
 */
package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.QuestRewardStatus
import com.melmetix.engagementsdk.gamification.UserQuestReward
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

private suspend fun InternalMelmeTixQuestClient.getUserQuestRewardsPage(
    userQuestIds: List<String>,
    rewardStatus: QuestRewardStatus?,
    melmeTixPagination: MelmeTixPagination,
    credentials: Pair<MelmeTixProfile, SdkConfiguration>,
): List<UserQuestReward> {
    val user = credentials.first
    val sdkConfig = credentials.second
    val params =
        mutableListOf<Pair<String, String>>().apply {
            // Each quest id becomes its own repeated user_quest_id pair, so ids a and b give two
            // pairs in that order, and an empty list adds none.
            addAll(userQuestIds.map { "user_quest_id" to it })
            // The filter is sent by the status key property, and nothing is added when it is null.
            rewardStatus?.let { add("reward_status" to it.key) }
        }
    // A null URL from the helper is reported as an exception, so the request below is only made
    // when a page URL exists.
    val url =
        getUrlForPaginationWithRequestParam(
            melmeTixPagination,
            sdkConfig.userQuestRewardsUrl,
            params.toJsonString(),
            userQuestRewardsMap,
        ) ?: throw MelmeTixException("No More data to load")
    val result =
        networkApiClient.get(
            url,
            user.accessToken,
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
                    val json =
                        if (result.data.isEmpty()) {
                            "{}"
                        } else {
                            result.data.toString()
                        }
                    gson.fromJson<PaginationResponse<UserQuestReward>>(
                        json,
                        object : TypeToken<PaginationResponse<UserQuestReward>>() {}.type,
                    )
                }
                is NetworkResult.Error -> {
                    // HTTP errors become a MelmeTixException that carries the error body, or a
                    // generic message when the body is null. Network and unknown errors rethrow
                    // their own exception.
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
    // This write is reached only after a successful parse, so a failed request leaves the stored
    // response for this key unchanged.
    userQuestRewardsMap[params.toJsonString()] = data
    return data.results ?: throw MelmeTixException("No More data to load")
}
