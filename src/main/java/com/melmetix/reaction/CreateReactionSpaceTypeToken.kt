/*
 * Carries the ReactionSpace Type that gson.fromJson uses for success bodies.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.ReactionSpace

class CreateReactionSpaceTypeToken : TypeToken<ReactionSpace>()
