/*
 * Gson type token whose type tells fromJson to build CommentBoard.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoard

object CreateCommentBoardTypeToken : TypeToken<CommentBoard>()
