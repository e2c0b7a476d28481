package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment

// Use type token from gson library to get type of the expected response
internal class GetCommentTypeToken : TypeToken<Comment>()
