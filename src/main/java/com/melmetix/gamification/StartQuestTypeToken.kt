package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.gamification.UserQuest

/**
 * Following TypeToken is an class help gson to convert it's deserialized object to actual type in
 * [startQuestResult] function
 */
internal class StartQuestTypeToken : TypeToken<UserQuest>()
