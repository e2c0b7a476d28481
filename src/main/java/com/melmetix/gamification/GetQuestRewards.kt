/*
 * Fetches one page of rewards for a quest and returns that page's items. A helper picks the page
 * URL from the pagination direction, the configured rewards URL, the quest id and the last page
 * stored for that quest in client.questRewardsMap. A successful fetch replaces that stored page,
 * so the next call for the quest moves relative to it, and the order of calls matters.
 */
package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.QuestReward
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.getUrlForPaginationWithRequestParam
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used to get the rewards list
 *
 */
@Throws(MelmeTixException::class)
internal suspend fun getQuestRewards(
    pair: Pair<MelmeTixProfile, SdkConfiguration>,
    pagination: MelmeTixPagination,
    questId: String,
    client: InternalMelmeTixQuestClient,
): List<QuestReward> {
    // `!!` throws if the configuration has no rewards URL; a null from the helper means there is
    // no page in the requested direction and is reported as a plain Exception.
    val actualUrl = getUrlForPaginationWithRequestParam(
        pagination,
        pair.second.questRewardsUrl!!,
        questId,
        client.questRewardsMap
    ) ?: throw Exception("No More data to load")

    // Besides the URL, the quest id is also passed as a "quest_id" parameter pair.
    val rewardsResult =
        client.networkApiClient.get(actualUrl, pair.first.accessToken, listOf("quest_id" to questId))

    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $rewardsResult" }
    val rewardsResultList = withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${PaginationResponse::class} , network Result: $rewardsResult "
        }
        when (rewardsResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as "{}", giving a page with no results instead of null.
                gson.fromJson<PaginationResponse<QuestReward>>(
                    rewardsResult.data.ifEmpty { "{}" },

                    object : TypeToken<PaginationResponse<QuestReward>>() {}.type
                )
            }
            is NetworkResult.Error -> {
                // HTTP errors become a MelmeTixException with the error body or a generic message;
                // network and unknown errors rethrow their own exception.
                throw when (rewardsResult) {
                    is NetworkResult.Error.HttpError -> {
                        MelmeTixException(rewardsResult.errorBody ?: "Some Error has Occurred")
                    }

                    is NetworkResult.Error.NetworkError -> rewardsResult.exception
                    is NetworkResult.Error.UnknownError -> rewardsResult.exception
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
    // The page is stored before its results are checked, so a page with null results still moves
    // the pagination state.
    client.questRewardsMap[questId] = rewardsResultList
    // A page whose results are null is reported as an Exception saying there is no more data.
    return rewardsResultList.results ?: throw Exception("No More data to load")
}
