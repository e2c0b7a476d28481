/*
 * Bridges a callback-style chat room lookup to a suspended coroutine. A non-null room resumes the
 * continuation with that room, and a non-null message resumes it with an Exception carrying that
 * text.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GetChatRoomDetailsCallback(
    private val cont: Continuation<ChatRoom>,
) : (ChatRoom?, String?) -> Unit {
    override fun invoke(
        chatRoomDetails: ChatRoom?,
        s: String?,
    ) {
        if (chatRoomDetails != null) cont.resume(chatRoomDetails)

        if (s != null) cont.resumeWithException(Exception(s))
    }
}
