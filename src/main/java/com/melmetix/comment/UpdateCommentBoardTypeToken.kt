/*
 * Captures CommentBoard as a Gson TypeToken for reflective deserialization.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoard

class UpdateCommentBoardTypeToken : TypeToken<CommentBoard>()
