package com.melmetix.engagementsdk.gamification

/**
 * Options for getting quests with a quest status
 * @param questIds list of quest ids
 * @param status quest status to filter by
 */
data class GetQuestsRequestOptions(
    val questIds: List<String> = emptyList(),
    val status: QuestStatus? = null
)
