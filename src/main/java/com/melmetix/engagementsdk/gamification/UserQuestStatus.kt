/*
 * Completion states shared by quests and tasks; Gson matches each constant by its serialized name.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

/**
 * key holds the same text as each constant's serialized name.
 */
enum class UserQuestStatus(val key: String) {
    @SerializedName("completed")
    COMPLETED("completed"),

    @SerializedName("incomplete")
    INCOMPLETE("incomplete")
}
