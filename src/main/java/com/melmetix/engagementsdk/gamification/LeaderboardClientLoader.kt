/*
 * Builds a LeaderboardClient from two GET requests made one after the other. The first fetches a
 * leaderboard resource from the configured URL template. The second fetches the profile's entry
 * from a URL template carried in that resource. Each response is decoded with Gson on
 * Dispatchers.Default, and any error result is turned into a thrown exception, so the function
 * either returns a complete client or throws. The order is fixed because the second URL exists
 * only after the first response is decoded.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.core.data.models.LeaderBoardEntry
import com.melmetix.engagementsdk.core.data.models.LeaderBoardResource
import com.melmetix.engagementsdk.core.data.models.LeaderboardClient
import com.melmetix.engagementsdk.core.data.models.LeaderboardPlacement
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * str.first supplies the profile id and str.second the URL template; i picks one id from
 * leaderBoardId, and an index outside the list throws before any request is sent.
 */
internal suspend fun InternalMelmeTixLeaderBoardClient.loadLeaderboardClient(
    str: Pair<MelmeTixProfile, SdkConfiguration>,
    leaderBoardId: List<String>,
    i: Int
): LeaderboardClient {
    // Only the {leaderboard_id} placeholder is replaced; e.g. template "lb/{leaderboard_id}" with
    // ids ["a","b"] and i=1 gives "lb/b".
    val profileRankUrl = str.second.leaderboardDetailUrlTemplate
        .replace("{leaderboard_id}", leaderBoardId[i])
    val leaderboardResult = networkApiClient.get(profileRankUrl)
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $leaderboardResult" }
    val leaderBoardResource =
        withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${LeaderBoardResource::class} , network Result: $leaderboardResult "
            }
            when (leaderboardResult) {
                is NetworkResult.Success -> {
                    // An empty body is swapped for "{}" so Gson builds an object with default
                    // fields instead of returning null for empty input.
                    val json =
                        if (leaderboardResult.data.isEmpty()) "{}"
                        else leaderboardResult.data.toString()
                    gson.fromJson<LeaderBoardResource>(
                        json,
                        object : TypeToken<LeaderBoardResource>() {}.type,
                    )
                }

                is NetworkResult.Error.HttpError -> {
                    // The server's error body becomes the exception message when present,
                    // otherwise a generic message is used.
                    throw MelmeTixException(leaderboardResult.errorBody ?: "Some Error has Occurred")
                }

                is NetworkResult.Error.NetworkError -> {
                    // Network and unknown errors rethrow the exception carried in the result, so
                    // callers see the original cause.
                    throw leaderboardResult.exception
                }

                is NetworkResult.Error.UnknownError -> {
                    throw leaderboardResult.exception
                }

                else -> {
                    // Covers any other NetworkResult subtype not matched above.
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    // Only {profile_id} is filled, using the id of the profile in str.first.
    val entryDetailUrl = leaderBoardResource.entryDetailUrlTemplate
        .replace("{profile_id}", str.first.id)
    val detailResult = networkApiClient.get(entryDetailUrl)
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $detailResult" }
    val leaderBoardEntry =
        withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${LeaderBoardEntry::class} , network Result: $detailResult "
            }
            when (detailResult) {
                is NetworkResult.Success -> {
                    // Same empty-body fallback as for the leaderboard resource.
                    val json =
                        if (detailResult.data.isEmpty()) "{}"
                        else detailResult.data.toString()
                    gson.fromJson<LeaderBoardEntry>(
                        json,
                        object : TypeToken<LeaderBoardEntry>() {}.type,
                    )
                }

                is NetworkResult.Error.HttpError -> {
                    throw MelmeTixException(detailResult.errorBody ?: "Some Error has Occurred")
                }

                is NetworkResult.Error.NetworkError -> {
                    throw detailResult.exception
                }

                is NetworkResult.Error.UnknownError -> {
                    throw detailResult.exception
                }

                else -> {
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    // percentileRank is stored as its string form; leaderboardDelegate!! throws
    // NullPointerException if it is unset, and that only happens after both requests have
    // completed.
    return LeaderboardClient(
        leaderBoardResource.id,
        leaderBoardResource.name,
        leaderBoardResource.rewardItem,
        LeaderboardPlacement(
            leaderBoardEntry.rank,
            leaderBoardEntry.percentileRank.toString(),
            leaderBoardEntry.score,
        ),
        leaderboardDelegate!!,
    )
}
