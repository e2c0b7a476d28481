package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.gamification.UserQuest

/**
 * Following TypeToken is an class help gson to convert it's deserialized object to actual type
 * when a user quest task update result is parsed
 */
internal class UpdateTaskTypeToken : TypeToken<UserQuest>()
