/*
 * Gives Gson the full PaginationResponse<ReactionSpace> type, which erasure would otherwise drop
 * during parsing.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.utils.PaginationResponse

class ReactionSpacesTypeToken : TypeToken<PaginationResponse<ReactionSpace>>()
