/*
 * Carries the UserReaction Type that gson.fromJson uses for success bodies.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.UserReaction

class AddUserReactionTypeToken : TypeToken<UserReaction>()
