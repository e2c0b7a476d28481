/*
 * Sets up a content session by fetching the profile and configuration once and reporting them to
 * analytics. Then, only when a program id is present, it downloads and parses the program details.
 * From those it stores program state and reward caches, starts realtime messaging if the program
 * enables it, and starts gamification tracking. The fetch result and the parse both throw on
 * failure, so any error stops setup before program state is stored. Realtime updates are flagged
 * on only after all program wiring has finished.
 */
package com.melmetix.engagementsdk

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.ProgramModel
import com.melmetix.engagementsdk.core.data.models.RewardsType
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentSession.setUpSession() {

    val (profile, configuration) = this.configurationProfilePairOnce()
    log(CoroutineScope::class.java, LogLevel.Debug) { "Profile and configuration received" }
    analyticService.trackSession(profile.id)
    analyticService.trackUsername(profile.nickname)
    analyticService.trackConfiguration(configuration.name)
    // With an empty program id, setup stops after analytics and the realtime flag is left
    // untouched.
    if (programId.isNotEmpty()) {
        val url = with(configuration) {
            // For example, a template ending in programs/{program_id}/ with program id p1 gives
            // programs/p1/.
            programDetailUrlTemplate.replace("{program_id}", programId)
        }
        val programModelResult = networkApiClient.get(url)
        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $programModelResult" }
        // Parse the program details off the calling thread
        val programModel: ProgramModel = withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${ProgramModel::class} , network Result: $programModelResult "
            }
            when (programModelResult) {
                is NetworkResult.Success -> gson.fromJson<ProgramModel>(
                    programModelResult.data.ifEmpty { "{}" },
                    object : TypeToken<ProgramModel>() {}.type
                )
                is NetworkResult.Error -> when (programModelResult) {
                    is NetworkResult.Error.HttpError -> throw MelmeTixException(programModelResult.errorBody ?: "Some Error has Occurred")
                    is NetworkResult.Error.NetworkError -> throw programModelResult.exception
                    is NetworkResult.Error.UnknownError -> throw programModelResult.exception
                }
                else -> {
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
        programRepository.setProgram(programModel)
        rewardTypeFlow.value = programModel.rewardsType
        updateRewardItemCache(programModel.rewardItems)
        // Gamification is off only when the program's reward type equals the key of NONE.
        isGamificationEnabled = programModel.rewardsType != RewardsType.NONE.key

        if (programModel.pubnubEnabled) {
            initializeWidgetMessaging(
                programModel.subscribeChannel, configuration, profile.id, profile.accessToken
            )
        } else {
            log(CoroutineScope::class.java, LogLevel.Debug) { "Pubnub is not enabled for this program" }
        }
        // Rank is fetched only for gamified programs, but the analytics observation below starts
        // in either case.
        if (isGamificationEnabled) {
            programRepository.fetchProgramRank()
        }
        startObservingForGamificationAnalytics(
            analyticService,
            programRepository.programGamificationProfileFlow,
            programRepository.rewardType
        )
        isReceivingRealtimeUpdates = true
    }
}
