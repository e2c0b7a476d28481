/*
 * Gson model for a progress response holding an optional user quest.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

data class ProgressResponse(@SerializedName("user_quest")  val userQuest : UserQuest? = null)
