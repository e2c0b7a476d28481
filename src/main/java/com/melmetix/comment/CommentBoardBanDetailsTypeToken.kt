/*
 * Captures the CommentBoardBanDetails type so that Gson can deserialize responses into it.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoardBanDetails

class CommentBoardBanDetailsTypeToken : TypeToken<CommentBoardBanDetails>()
