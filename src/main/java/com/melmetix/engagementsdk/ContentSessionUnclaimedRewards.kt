/*
 * Fetches one page of the profile's unclaimed prediction interactions and keeps only those whose
 * widget kind maps to a known widget type. The FIRST page URL comes from the program's template
 * with the profile id filled in. NEXT and PREVIOUS instead follow links from the last stored
 * response. The shared unclaimedInteractionResponse field therefore ties successive calls
 * together, and a FIRST call must succeed before paging yields anything.
 */
package com.melmetix.engagementsdk

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.widget.WidgetType
import com.melmetix.engagementsdk.widget.data.models.PredictionWidgetUserInteraction
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns an empty list without a request when no URL exists for the requested page, but throws
 * rather than returning empty when the request fails.
 */
private suspend fun ContentSession.unclaimedRewardsInteractions(
    pagination: MelmeTixPagination,
    profilePair: Pair<MelmeTixProfile, SdkConfiguration>
): List<PredictionWidgetUserInteraction> {
    val url =
        when (pagination) {
            MelmeTixPagination.FIRST -> {
                programOnce().unclaimedWidgetInteractionsUrlTemplate?.replace("{profile_id}", profilePair.first.id)
            }
            // These links are read from the previously stored page, so they are null until a FIRST
            // call has stored one.
            MelmeTixPagination.NEXT -> unclaimedInteractionResponse?.next
            MelmeTixPagination.PREVIOUS -> unclaimedInteractionResponse?.previous
        }
    if (url == null) { return emptyList() }
    val result = networkApiClient.get(url, profilePair.first.accessToken)
    log(NetworkResult::class.java, LogLevel.Debug) { result }
    // Parsing runs on Dispatchers.Default. An HTTP error becomes a MelmeTixException with the
    // error body or a default text, and network and unknown errors rethrow their own exception.
    val parsedResponse: PaginationResponse<PredictionWidgetUserInteraction> =
        withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) { result }
            when (result) {
                is NetworkResult.Success -> {
                    // an empty body is parsed as an empty JSON object
                    val data: String = result.data.ifEmpty { "{}" }
                    if (PaginationResponse::class.java == String::class.java) {
                        @Suppress("UNCHECKED_CAST")
                        data as PaginationResponse<PredictionWidgetUserInteraction>
                    } else gson.fromJson<PaginationResponse<PredictionWidgetUserInteraction>>(
                        data,
                        object : TypeToken<PaginationResponse<PredictionWidgetUserInteraction>>() {}.type
                    )
                }
                is NetworkResult.Error -> throw when (result) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                    is NetworkResult.Error.NetworkError -> result.exception
                    is NetworkResult.Error.UnknownError -> result.exception
                }
                else -> throw MelmeTixException("Unknown Error has occurred")
            }
        }
    // The whole unfiltered page is stored so later NEXT and PREVIOUS calls follow its links. It
    // stays unchanged when no URL was found or the request threw.
    unclaimedInteractionResponse = parsedResponse
    // A kind containing follow-up is looked up with -updated appended, and any other kind with
    // -created, so kind k is checked as k-created. Interactions that WidgetType.fromString does
    // not recognize are dropped.
    return parsedResponse.results.filter { interaction ->
        WidgetType.fromString(if (interaction.widgetKind.contains("follow-up")) interaction.widgetKind + "-updated" else interaction.widgetKind + "-created") != null
    }
}
