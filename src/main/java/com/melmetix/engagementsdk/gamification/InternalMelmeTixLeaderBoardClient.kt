/*
 * Fetches leaderboard details and pages of leaderboard entries through the network client. The
 * first page is found by filling the leaderboard id into the detail URL template and reading the
 * entries URL from the result. NEXT and PREVIOUS reuse the links of the page stored for that id,
 * so a FIRST call must come before them.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.core.data.models.LeaderBoardEntry
import com.melmetix.engagementsdk.core.data.models.LeaderBoardResource
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.PaginationResponse

internal class InternalMelmeTixLeaderBoardClient(private val networkApiClient: NetworkApiClient) {

    // Last fetched page per leaderboard id, used to resolve NEXT / PREVIOUS urls
    private var leaderBoardEntryResult =
        hashMapOf<String, PaginationResponse<LeaderBoardEntry>>()

    suspend fun getEntriesForLeaderBoard(
        melmeTixPagination: MelmeTixPagination,
        leaderBoardId: String,
        pair: Pair<MelmeTixProfile, SdkConfiguration>
    ): List<LeaderBoardEntry> {
        // For NEXT or PREVIOUS this is null when no page is stored for the id or the stored page
        // has no such link.
        val url = when (melmeTixPagination) {
            MelmeTixPagination.FIRST -> networkApiClient.get(
                pair.second.leaderboardDetailUrlTemplate.replace(
                    "{leaderboard_id}",
                    leaderBoardId
                )
            ).processResult<LeaderBoardResource>().entriesUrl
            MelmeTixPagination.NEXT -> leaderBoardEntryResult[leaderBoardId]?.next
            MelmeTixPagination.PREVIOUS -> leaderBoardEntryResult[leaderBoardId]?.previous
        }
        // A null url ends paging with an exception rather than an empty list.
        if (url == null) throw Exception("No More data to load")
        else {
            val networkResult = networkApiClient.get(
                url
            ).processResult<PaginationResponse<LeaderBoardEntry>>()
            // The stored page is replaced before its results are checked, so a page with null
            // results still moves the cursor.
            leaderBoardEntryResult[leaderBoardId] = networkResult
            return networkResult.results ?: throw Exception("No More data to load")
        }
    }

    suspend fun getLeaderBoardDetails(
        leaderBoardId: String,
        pair: Pair<MelmeTixProfile, SdkConfiguration>
    ): LeaderBoardResource {
        return networkApiClient.get(
            pair.second.leaderboardDetailUrlTemplate.replace(
                "{leaderboard_id}",
                leaderBoardId
            )
        ).processResult<LeaderBoardResource>()
    }

}
