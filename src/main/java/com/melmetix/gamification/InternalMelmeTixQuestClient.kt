/*
 * Implements the quests client interface: every request runs inside safeCallBack, inherited from
 * BaseClient, and its result goes to the caller's callback. Listing quests, updating tasks,
 * claiming rewards and listing rewards are handed to helper functions that receive this client
 * instance. Starting a quest and changing task progress build their JSON bodies here. They post
 * those bodies through networkApiClient with the profile's access token and parse the reply with
 * processResult. Four string-keyed maps of paginated responses are per-instance mutable state.
 */
package com.melmetix.gamification

import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.GetQuestsRequestOptions
import com.melmetix.engagementsdk.gamification.GetUserQuestsRequestOptions
import com.melmetix.engagementsdk.gamification.IQuestsClient
import com.melmetix.engagementsdk.gamification.ProgressResponse
import com.melmetix.engagementsdk.gamification.Quest
import com.melmetix.engagementsdk.gamification.QuestReward
import com.melmetix.engagementsdk.gamification.QuestRewardStatus
import com.melmetix.engagementsdk.gamification.UserQuest
import com.melmetix.engagementsdk.gamification.UserQuestReward
import com.melmetix.engagementsdk.gamification.UserQuestStatus
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The Once values and both scopes go straight to BaseClient; only networkApiClient is kept here,
 * and being internal it can be reached by other code in the module.
 */
class InternalMelmeTixQuestClient(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    internal val networkApiClient: NetworkApiClient,
): BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope),
    IQuestsClient {
    /**
     * Each map holds paginated responses keyed by a string; the first two are var, so a whole map
     * can be replaced rather than only its entries.
     */
    private var userQuestResultMap = mutableMapOf<String,PaginationResponse<UserQuest>>()
    private var questResultMap = mutableMapOf<String,PaginationResponse<Quest>>()
    private val userQuestRewardsMap = mutableMapOf<String,PaginationResponse<UserQuestReward>>()
    /**
     * Unlike the other maps, this one is internal, so code elsewhere in the module can read or
     * fill it.
     */
    internal val questRewardsMap = mutableMapOf<String,PaginationResponse<QuestReward>>()
    override fun getQuests(
        requestOptions: GetQuestsRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<Quest>, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            // Passing this client gives the helper access to networkApiClient and the internal
            // state; the block's result must match the callback's list of quests.
            getQuestsCallback(requestOptions, melmeTixPagination, this@InternalMelmeTixQuestClient)
        }
    }

    override fun getUserQuests(
        requestOptions: GetUserQuestsRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<UserQuest>, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            getUserQuestsCallback(requestOptions, melmeTixPagination, this@InternalMelmeTixQuestClient)
        }
    }

    override fun startUserQuest(
        questId: String,
        melmeTixCallback: (UserQuest?, String?) -> Unit
    ) {
        // The block's argument is destructured into the current profile and SDK configuration; a
        // user quest is created by posting profile_id and quest_id to userQuestsUrl.
        safeCallBack(melmeTixCallback) { (profile, sdkConfig) ->
            val resultData = networkApiClient.post(
                sdkConfig.userQuestsUrl,
                mapOf("profile_id" to profile.id, "quest_id" to questId).toJsonString(),
                profile.accessToken
            )
            // The parsed UserQuest is the block's result, handed on to the callback.
            resultData.processResult<UserQuest>()
        }
    }

    override fun updateUserQuestTask(
        userQuestID: String,
        userQuestTaskIDs: List<String>,
        status: UserQuestStatus,
        melmeTixCallback: (UserQuest?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            updateUserQuestTaskCallback(userQuestID, this@InternalMelmeTixQuestClient, userQuestTaskIDs, status)
        }
    }

    override fun incrementUserQuestTaskProgress(
        userQuestTaskID: String,
        customIncrement: Float?,
        melmeTixCallback: (UserQuest?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, sdkConfig) ->
            val data = if(customIncrement != null)
                mapOf("user_quest_task_id" to userQuestTaskID, "custom_increment" to customIncrement).toJsonString()
            else
                mapOf("user_quest_task_id" to userQuestTaskID).toJsonString()

            val resultData = networkApiClient.post(
                sdkConfig.userQuestTaskProgressUrl,
                data,
                profile.accessToken
            )
            val result = resultData.processResult<ProgressResponse>()
            // The reply wraps the quest in a ProgressResponse; a missing userQuest is thrown as an
            // exception instead of being returned as null.
            result.userQuest ?: throw Exception("No quest task returned")
        }
    }

    override fun setUserQuestTaskProgress(
        userQuestTaskID: String,
        progress: Float,
        melmeTixCallback: (UserQuest?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, sdkConfig) ->
            val data = mapOf("user_quest_task_id" to userQuestTaskID, "custom_progress" to progress).toJsonString()
            val resultData = networkApiClient.post(
                sdkConfig.userQuestTaskProgressUrl,
                data,
                profile.accessToken
            )
            val result = resultData.processResult<ProgressResponse>()
            result.userQuest ?: throw Exception("No quest task returned")
        }
    }

    override fun claimUserQuestRewards(
        userQuestID: String,
        melmeTixCallback: (UserQuest?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            claimUserQuestRewardsCallback(userQuestID, this@InternalMelmeTixQuestClient)
        }
    }


    override fun getQuestRewards(
        questId: String,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<QuestReward>, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            // The helper takes pagination before questId, the reverse of this method's parameter
            // order.
            getQuestRewardsCallback(melmeTixPagination, questId, this@InternalMelmeTixQuestClient)
        }
    }

    override fun getUserQuestRewards(
        userQuestId: String,
        rewardStatus: QuestRewardStatus?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<UserQuestReward>, String?) -> Unit
    ) {
        // A single ID is wrapped in a one-element list so that both overloads share one request
        // path; a null rewardStatus is passed through unchanged.
        return getUserQuestRewards(listOf(userQuestId), rewardStatus, melmeTixPagination, melmeTixCallback)
    }
    
    override fun getUserQuestRewards(
        userQuestIds: List<String>,
        rewardStatus: QuestRewardStatus?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<UserQuestReward>, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            // The full ID list and the optional status filter go to the helper together, so one
            // call covers several user quests.
            getUserQuestRewardsCallback(userQuestIds, rewardStatus, melmeTixPagination, this@InternalMelmeTixQuestClient)
        }
    }
}
