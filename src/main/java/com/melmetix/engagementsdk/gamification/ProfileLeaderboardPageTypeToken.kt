/*
 * A Gson TypeToken subclass that keeps the full generic type PaginationResponse<LeaderBoardEntry>
 * for deserializing paged entries.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.LeaderBoardEntry
import com.melmetix.utils.PaginationResponse

class ProfileLeaderboardPageTypeToken : TypeToken<PaginationResponse<LeaderBoardEntry>>()
