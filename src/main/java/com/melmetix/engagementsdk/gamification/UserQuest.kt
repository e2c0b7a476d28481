/*
 * Maps one profile's quest record from JSON through Gson, nesting its task records, the quest
 * definition and a separate reward status; all timestamps stay raw strings.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

/**
 * Only completedAt and rewardClaimedAt are nullable, defaulting to null; the JSON keys
 * rewards_status and rewards_claimed_at map to singular property names.
 */
data class UserQuest(
    @SerializedName("id")
    val id: String,
    @SerializedName("profile_id")
    val profileId: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("completed_at")
    val completedAt: String? = null,
    @SerializedName("status")
    val status: UserQuestStatus,
    @SerializedName("user_quest_tasks")
    val userQuestTasks: List<UserQuestTask>,
    @SerializedName("quest")
    val quest: Quest,
    @SerializedName("user_quest_rewards_url")
    val userQuestRewardsUrl: String,
    @SerializedName("rewards_status")
    val rewardStatus: QuestRewardStatus,
    @SerializedName("rewards_claimed_at")
    val rewardClaimedAt: String? = null
)
