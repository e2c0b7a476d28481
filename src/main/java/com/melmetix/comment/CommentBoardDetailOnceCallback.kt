/*
 * Bridges a callback that delivers either a CommentBoard or an error string into a suspended
 * coroutine. A non-null model resumes the continuation with that board. A non-null error is logged
 * at Error level under InternalMelmeTixCommentClientImpl and resumed as an Exception carrying the
 * message.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoard
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CommentBoardDetailOnceCallback(
    private val cont: Continuation<CommentBoard>,
    private val impl: InternalMelmeTixCommentClientImpl
) : (CommentBoard?, String?) -> Unit {
    override fun invoke(model: CommentBoard?, error: String?) {
        if (model != null) {
            cont.resume(model)
        }
        if (error != null) {
            log(InternalMelmeTixCommentClientImpl::class.java, LogLevel.Error) { error }
            cont.resumeWithException(Exception(error))
        }
    }
}
