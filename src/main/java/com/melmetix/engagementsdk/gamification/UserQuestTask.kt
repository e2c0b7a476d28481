/*
 * Gson-mapped state of one task inside a user quest, tied back by userQuestId and reusing
 * UserQuestStatus for completion.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

/**
 * progress is a Float with no range enforced here; completedAt stays null unless the JSON supplies
 * it.
 */
data class UserQuestTask(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: UserQuestStatus,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("completed_at")
    val completedAt: String? = null,
    @SerializedName("progress")
    val progress: Float,
    @SerializedName("user_quest_id")
    val userQuestId: String,
    @SerializedName("quest_task")
    val questTask: QuestTask
)
