/*
 * Gson-mapped record pairing one quest reward with its claim status, identified by its own id.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

data class UserQuestReward(
    @SerializedName("id")
    val id: String,
    @SerializedName("quest_reward")
    val questReward: QuestReward,
    @SerializedName("reward_status")
    val rewardStatus: QuestRewardStatus
)
