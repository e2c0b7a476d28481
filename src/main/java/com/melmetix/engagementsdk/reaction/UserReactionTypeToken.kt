/*
 * Gson type token carrying UserReaction's type, used by ReactionMessageCollector's parsing.
 */
package com.melmetix.engagementsdk.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.UserReaction

internal class UserReactionTypeToken : TypeToken<UserReaction>()
