/*
 * Declares the quest operations the engagement SDK exposes: listing quests and their rewards,
 * starting user quests, changing task progress or status, and claiming rewards. Every operation
 * takes nullable inputs and a nullable callback with a result slot and an error string, so results
 * come back through the callback, not a return value. The companion's getInstance is the one place
 * here that picks the implementation. It hands over the configuration and profile as unresolved
 * Once values, along with both coroutine scopes and the network client.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.gamification.InternalMelmeTixQuestClient
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

interface IQuestsClient {

    fun claimUserQuestRewards(
        userQuestID: String?,
        melmeTixCallback: ((userQuest: UserQuest?, error: String?) -> Unit)?
    )

    fun getQuestRewards(
        questId: String?,
        melmeTixPagination: MelmeTixPagination?,
        melmeTixCallback: ((rewards: List<QuestReward>?, error: String?) -> Unit)?
    )

    fun getQuests(
        requestOptions: GetQuestsRequestOptions?,
        melmeTixPagination: MelmeTixPagination?,
        melmeTixCallback: ((quests: List<Quest>?, error: String?) -> Unit)?
    )

    fun getUserQuestRewards(
        userQuestId: String?,
        rewardStatus: QuestRewardStatus?,
        melmeTixPagination: MelmeTixPagination?,
        melmeTixCallback: ((userQuestRewards: List<UserQuestReward>?, error: String?) -> Unit)?
    )

    /**
     * This overload takes a list of IDs, and the overload above takes a single String?, so a call
     * with a bare null first argument is ambiguous and fails to compile unless the null is cast.
     */
    fun getUserQuestRewards(
        userQuestIds: List<String>?,
        rewardStatus: QuestRewardStatus?,
        melmeTixPagination: MelmeTixPagination?,
        melmeTixCallback: ((userQuestRewards: List<UserQuestReward>?, error: String?) -> Unit)?
    )

    fun getUserQuests(
        requestOptions: GetUserQuestsRequestOptions?,
        melmeTixPagination: MelmeTixPagination?,
        melmeTixCallback: ((quests: List<UserQuest>?, error: String?) -> Unit)?
    )

    /**
     * Because customIncrement has a default, callers can skip it by passing the callback as a
     * trailing lambda, for example incrementUserQuestTaskProgress(id) { quest, error -> }.
     */
    fun incrementUserQuestTaskProgress(
        userQuestTaskID: String?,
        customIncrement: Float? = null,
        melmeTixCallback: ((userQuest: UserQuest?, error: String?) -> Unit)?
    )

    /**
     * Unlike the other inputs, progress is non-null, so every call must give a value.
     */
    fun setUserQuestTaskProgress(
        userQuestTaskID: String?,
        progress: Float,
        melmeTixCallback: ((userQuest: UserQuest?, error: String?) -> Unit)?
    )

    fun startUserQuest(
        questId: String?,
        melmeTixCallback: ((userQuest: UserQuest?, error: String?) -> Unit)?
    )

    fun updateUserQuestTask(
        userQuestID: String?,
        userQuestTaskIDs: List<String>?,
        status: UserQuestStatus?,
        melmeTixCallback: ((userQuest: UserQuest?, error: String?) -> Unit)?
    )

    companion object {

        // Returns the interface type, so callers depend only on these methods and not on the
        // implementing class.
        fun getInstance(
            configurationOnce: Once<SdkConfiguration>,
            currentProfileOnce: Once<MelmeTixProfile>,
            uiScope: CoroutineScope,
            sdkScope: CoroutineScope,
            networkApiClient: NetworkApiClient
        ): IQuestsClient {
            // The scopes are passed by name, so giving them in a different order than
            // getInstance's parameters does not swap uiScope and sdkScope.
            return InternalMelmeTixQuestClient(
                configurationOnce,
                currentProfileOnce,
                sdkScope = sdkScope,
                networkApiClient = networkApiClient,
                uiScope = uiScope
            )
        }
    }
}
