/*
 * Gson type token that captures CommentReport as the target type for parsing.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentReport

internal class CommentReportTypeToken : TypeToken<CommentReport>()
