/*
 * Subclassing TypeToken captures CommentBoard as a runtime type for gson deserialisation.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentBoard

internal class BoardTypeToken : TypeToken<CommentBoard>()
