/*
 * Loads a program's details and its gamification rank over the network, and holds both for the
 * rest of the widget code. getProgramData fills the program id into a URL template, sends a GET
 * with the current profile's access token, parses the JSON on the default dispatcher and stores
 * the model in program. fetchProgramRank reads the rank URL from that stored model and publishes
 * the parsed rank to programGamificationProfileFlow. So getProgramData must finish first, both for
 * fetchProgramRank and before rewardType is first read.
 */
package com.melmetix.engagementsdk.widget.repository

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.core.data.models.ProgramModel
import com.melmetix.engagementsdk.core.data.models.RewardsType
import com.melmetix.engagementsdk.widget.data.models.ProgramGamificationProfile
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.util.Locale

internal class ProgramRepository(
    val programId: String,
    private val currentProfileOnce: Once<MelmeTixProfile>,
    private val networkApiClient: NetworkApiClient,
) {

    internal var program: ProgramModel? = null

    /**
     * Computed only once, on first access. If it is read while program is still null, it stays
     * NONE even after the data loads. A rewardsType string that matches no constant makes valueOf
     * throw.
     */
    val rewardType by lazy {
        // Enum constants are upper case, so the fallback must be too
        RewardsType.valueOf(
            program?.rewardsType?.uppercase(
                Locale.ROOT
            ) ?: "NONE"
        )
    }

    /**
     * Holds null until a rank fetch succeeds. Failed fetches throw before the assignment, so
     * collectors keep the last good value.
     */
    val programGamificationProfileFlow = MutableStateFlow<ProgramGamificationProfile?>(null)

    suspend fun getProgramData(programDetailUrlTemplate: String): ProgramModel {
        // For example, "programs/{program_id}/" with programId "42" becomes "programs/42/". Every
        // occurrence of the placeholder is replaced.
        val url =
            programDetailUrlTemplate.replace("{program_id}", programId)
        val result = networkApiClient.get(
            url,
            currentProfileOnce.invoke().accessToken
        )

        result.log { "Process Result: $result" }
        return withContext(Dispatchers.Default) {
            log { "Type: ${ProgramModel::class} , network Result: $result " }
            when (result) {
                is NetworkResult.Success -> {
                    // An empty success body is parsed as "{}", so this returns a model with its
                    // fields unset rather than null.
                    gson.fromJson<ProgramModel>(
                        result.data.ifEmpty { "{}" },
                        object : TypeToken<ProgramModel>() {}.type

                    )
                }
                is NetworkResult.Error -> {
                    // HTTP errors become a MelmeTixException carrying the body, while network and
                    // unknown errors rethrow their own exception.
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
                else -> throw MelmeTixException("Unknown Error has occurred")
            }
        }.also {
            // Runs only after parsing succeeds, so a thrown error leaves the previous program in
            // place.
            program = it
        }
    }

    internal suspend fun fetchProgramRank() {
        val program = this.program
        if (program == null) {
            log { "Program is null" }
            return
        }
        // This compares the raw string from the server with NONE's key, so no rank request is sent
        // when gamification is off.
        if (program.rewardsType == RewardsType.NONE.key) {
            log(LogLevel.Error) { "Should not call if Gamification is disabled" }
            return
        }
        val result = networkApiClient.get(
            program.rankUrl,
            currentProfileOnce.invoke().accessToken
        )

        result.log { "Process Result: $result" }
        val rankData = withContext(Dispatchers.Default) {
            log { "Type: ${ProgramGamificationProfile::class} , network Result: $result " }
            when (result) {
                is NetworkResult.Success -> {
                    gson.fromJson<ProgramGamificationProfile>(
                        result.data.ifEmpty { "{}" },
                        object : TypeToken<ProgramGamificationProfile>() {}.type

                    )
                }
                is NetworkResult.Error -> {
                    // Errors are mapped exactly as in getProgramData.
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
                else -> throw MelmeTixException("Unknown Error has occurred")
            }
        }
        rankData.log { "points update : ${rankData.points}, rank update: ${rankData.rank}" }
        // As with any StateFlow, a value equal to the current one is not emitted again to
        // collectors.
        programGamificationProfileFlow.value = rankData
    }
}
