/*
 * Bridges a two-argument success-or-error callback into a suspended coroutine: a non-null response
 * first removes the reaction from the session's proxy message listener, then resumes with a new
 * empty response; a non-null error resumes the continuation with an exception carrying that text.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class RemoveMessageReactionCallback(
    private val session: ChatSession,
    private val messageId: String,
    private val myReaction: ChatMessageReaction,
    private val cont: Continuation<MelmeTixEmptyResponse>
) : Function2<MelmeTixEmptyResponse?, String?, Unit> {
    override fun invoke(response: MelmeTixEmptyResponse?, error: String?) {
        if (response != null) {
            session.proxyMsgListener.removeMessageReaction(
                null,
                messageId,
                myReaction.emojiId,
                myReaction.userId
            )

            cont.resume(MelmeTixEmptyResponse())
        }
        if (error != null) {
            cont.resumeWithException(Exception(error))
        }
    }
}
