/*
 * Gives Gson the full PaginationResponse<UserReaction> type, which erasure would otherwise drop
 * during parsing.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.utils.PaginationResponse

class UserReactionsTypeToken : TypeToken<PaginationResponse<UserReaction>>()
