package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

/**
 * Gives gson.fromJson the MelmeTixEmptyResponse Type for delete success bodies.
 */
class DeleteUserReactionTypeToken : TypeToken<MelmeTixEmptyResponse>()
