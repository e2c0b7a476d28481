/*
 * Gson type token giving the full ReactionSpace type for deserialization.
 */
package com.melmetix.engagementsdk.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.ReactionSpace

internal class ReactionSpaceTypeToken : TypeToken<ReactionSpace>()
