/*
 * Named TypeToken subclass that keeps PaginationResponse<Comment>'s generic argument at runtime
 * for Gson parsing.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.utils.PaginationResponse

internal class GetCommentsTypeToken : TypeToken<PaginationResponse<Comment>>()
