package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

/**
 * Subclassing keeps MelmeTixEmptyResponse as the generic type Gson deserializes into.
 */
object DeleteCommentBoardBanTypeToken : TypeToken<MelmeTixEmptyResponse>()
