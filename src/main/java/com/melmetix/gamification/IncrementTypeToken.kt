/*
 * Carries the ProgressResponse type that gson deserializes into in incrementResult.
 */
package com.melmetix.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.gamification.ProgressResponse

internal class IncrementTypeToken : TypeToken<ProgressResponse>()
