/*
 * Fetches one profile's entry on a leaderboard with two GET requests in a fixed order. The
 * leaderboard detail url comes from the configuration template with the leaderboard id filled in,
 * and the parsed leaderboard resource supplies the entry url template that the profile id fills.
 * Each network result is parsed on Dispatchers.Default by a private converter. The converter turns
 * a success body into a model through Gson and turns any error into a thrown exception, so invoke
 * either returns an entry or throws.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.core.data.models.LeaderBoardEntry
import com.melmetix.engagementsdk.core.data.models.LeaderBoardResource
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LeaderBoardEntryForProfile(
    private val leaderBoardId: String,
    private val client: InternalMelmeTixLeaderBoardClient,
    private val profileId: String
) {

    // Loads the leaderboard first, then the profile's entry from the leaderboard's entry url template.
    suspend operator fun invoke(configurationData: Pair<MelmeTixProfile, SdkConfiguration>): LeaderBoardEntry {

        // Only the "{leaderboard_id}" placeholder is replaced, so id "42" turns
        // ".../{leaderboard_id}/" into ".../42/", and a template without the placeholder is used
        // unchanged.
        val leaderboardDetailUrl =
            configurationData.second.leaderboardDetailUrlTemplate.replace(
                "{leaderboard_id}",
                leaderBoardId
            )

        // The result is not checked here; an error surfaces when leaderBoardResourceFrom throws.
        val res = client.networkApiClient.get(leaderboardDetailUrl)

        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $res" }

        // Parsing runs on Dispatchers.Default, and an exception thrown there leaves invoke before
        // the entry request is sent.
        val leaderboardRs = withContext(Dispatchers.Default) { leaderBoardResourceFrom(res) }

        // The entry url exists only after the first response is parsed, so the two requests cannot
        // be reordered or run in parallel.
        val entryUrl = leaderboardRs.entryDetailUrlTemplate.replace("{profile_id}", profileId)

        val leaderBoardEntryRes = client.networkApiClient.get(entryUrl)

        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $leaderBoardEntryRes" }
        // A failed entry request throws instead of returning a default entry.
        return withContext(Dispatchers.Default) {
            leaderBoardEntryFrom(leaderBoardEntryRes)
        }
    }

    /**
     * Converts the leaderboard detail response into a LeaderBoardResource, or throws.
     */
    private fun leaderBoardResourceFrom(
        resourceRes: NetworkResult
    ): LeaderBoardResource {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${LeaderBoardResource::class} , network Result: $resourceRes "
        }
        // An HttpError becomes a MelmeTixException carrying the error body, or a generic message
        // if there is none. Network and unknown errors rethrow their own exception.
        return when (resourceRes) {
            is NetworkResult.Success -> {
                // Gson returns null for an empty string, so substituting "{}" yields an instance
                // instead.
                val resourceResJson = resourceRes.data.ifEmpty { "{}" }
                // The anonymous TypeToken subclass captures the full target type for Gson.
                val type = object : TypeToken<LeaderBoardResource>() {}.type
                return gson.fromJson<LeaderBoardResource>(resourceResJson, type)
            }
            is NetworkResult.Error -> throw when (resourceRes) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    resourceRes.errorBody
                        ?: "Some Error has Occurred"
                )
                is NetworkResult.Error.NetworkError -> resourceRes.exception
                is NetworkResult.Error.UnknownError -> resourceRes.exception
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }

    /**
     * Converts the entry response with the same error mapping as leaderBoardResourceFrom: the
     * HttpError body or a generic message, or the error's own exception.
     */
    private fun leaderBoardEntryFrom(
        entryRes: NetworkResult
    ): LeaderBoardEntry {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${LeaderBoardEntry::class} , network Result: $entryRes "
        }
        return when (entryRes) {
            is NetworkResult.Success -> {
                // An empty body becomes "{}" so Gson builds an instance rather than returning
                // null.
                val entryResJson = entryRes.data.ifEmpty { "{}" }
                val type = object : TypeToken<LeaderBoardEntry>() {}.type
                return gson.fromJson<LeaderBoardEntry>(entryResJson, type)
            }
            is NetworkResult.Error -> throw when (entryRes) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    entryRes.errorBody
                        ?: "Some Error has Occurred"
                )
                is NetworkResult.Error.NetworkError -> entryRes.exception
                is NetworkResult.Error.UnknownError -> entryRes.exception
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
