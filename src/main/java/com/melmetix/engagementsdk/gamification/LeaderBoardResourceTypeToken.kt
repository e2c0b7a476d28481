/*
 * Captures the LeaderBoardResource type for Gson.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.LeaderBoardResource

internal class LeaderBoardResourceTypeToken : TypeToken<LeaderBoardResource>()
