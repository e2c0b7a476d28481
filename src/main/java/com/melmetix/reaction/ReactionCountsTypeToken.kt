/*
 * Gives Gson the full PaginationResponse<TargetUserReactionCount> type, which erasure would
 * otherwise drop when deserializing.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.utils.PaginationResponse

class ReactionCountsTypeToken : TypeToken<PaginationResponse<TargetUserReactionCount>>()
