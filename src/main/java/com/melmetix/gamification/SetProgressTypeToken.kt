package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.gamification.ProgressResponse

/**
 * Following TypeToken is an class help gson to convert it's deserialized object to actual type in
 * [setProgressResult] function
 */
internal class SetProgressTypeToken : TypeToken<ProgressResponse>()
