/*
 * Subclasses TypeToken so that CommentReport is captured as a reflective Type for Gson.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentReport

internal class CreateCommentReportTypeToken : TypeToken<CommentReport>()
