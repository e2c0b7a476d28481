/*
 * Builds a multi-line message with the history URL and the chat room's id, formatted only when
 * invoked.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom

internal class GetChatMessageRepliesLambda(val url: String, val chatRoom: ChatRoom) : Function0<Any> {
    override fun invoke(): Any {
        return "History: ${url} \nroom:${chatRoom.id}\n"
    }
}
