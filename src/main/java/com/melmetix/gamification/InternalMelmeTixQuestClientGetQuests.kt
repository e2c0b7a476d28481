/*
 * Fetches one page of quests for the given request options and pagination state. The page URL
 * comes from the quests URL, the options serialized to JSON and the shared questResultMap; a null
 * URL ends the call with "No More data to load". The GET carries the profile's access token and
 * query pairs built from the options. The body is parsed into a PaginationResponse on
 * Dispatchers.Default, stored in questResultMap under the serialized options, and its results list
 * is returned; failures surface as thrown exceptions.
 */
package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.GetQuestsRequestOptions
import com.melmetix.engagementsdk.gamification.Quest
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

internal suspend fun InternalMelmeTixQuestClient.getQuestsPage(
    requestOptions: GetQuestsRequestOptions,
    melmeTixPagination: MelmeTixPagination,
    pair: Pair<MelmeTixProfile, SdkConfiguration>
): List<Quest> {
    // This JSON string is both passed to the URL helper and used as the cache key, so identical
    // options share one entry.
    val serializedData = requestOptions.toJsonString()
    val pageUrl = melmeTixPagination.getUrlForPaginationWithRequestParam(
        pair.second.questsUrl,
        serializedData,
        questResultMap
    ) ?: throw Exception("No More data to load")


    // Each quest id adds its own "id" pair, so ids A and B give two "id" entries. The status pair
    // is added only when a status is set, and it uses the status key.
    val queryParams = mutableListOf<Pair<String, String>>().apply {
        requestOptions.questIds.forEach {
            add("id" to it)
        }
        requestOptions.status?.let {
            add("status" to it.key)
        }
    }

    val result = networkApiClient.get(
        pageUrl,
        pair.first.accessToken,
        queryParams
    )
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
    val pageResult =
        withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${PaginationResponse::class} , network Result: $result "
            }
            when (result) {
                is NetworkResult.Success -> {
                    // An empty body becomes "{}". Gson then yields a response whose results are
                    // null, which the final line turns into "No More data to load".
                    val jsonData =
                        result.data.ifEmpty {
                            "{}"
                        }.toString()
                    gson.fromJson<PaginationResponse<Quest>>(
                        jsonData,
                        object : TypeToken<PaginationResponse<Quest>>() {}.type
                    )
                }

                is NetworkResult.Error -> {
                    // An HTTP error becomes a MelmeTixException carrying the error body, or a
                    // generic message when there is no body. Network and unknown errors rethrow
                    // their own exception.
                    throw when (result) {
                        is NetworkResult.Error.HttpError -> {
                            MelmeTixException(
                                result.errorBody ?: "Some Error has Occurred"
                            )
                        }

                        is NetworkResult.Error.NetworkError -> result.exception
                        is NetworkResult.Error.UnknownError -> result.exception
                    }
                }

                else -> {
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    // This runs only after a successful parse, so a failed request leaves the map unchanged.
    questResultMap[serializedData] = pageResult
    return pageResult.results ?: throw Exception("No More data to load")
}
