package com.melmetix.engagementsdk.gamification

/**
 * Options for getting user quests with a user quest status
 * @param userQuestIds list of user quest ids
 * @param questId id of the quest to query user quests for
 * @param status user quest status to filter by
 * @param profileID Filter user quests by profileID
 * @param rewardStatus reward status to filter by
 */
data class GetUserQuestsRequestOptions(
    val userQuestIds: List<String> = emptyList(),
    val status: UserQuestStatus? = null,
    val profileID: String? = null,
    val rewardStatus: QuestRewardStatus?,
    val questId: String? = null
)
