/*
 * Gson type token whose type tells fromJson to build CommentBoardBanDetails.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoardBanDetails

object CreateCommentBoardBanTypeToken : TypeToken<CommentBoardBanDetails>()
