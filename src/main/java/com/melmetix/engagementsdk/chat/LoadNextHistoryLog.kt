/*
 * Supplies a lazy log message naming the history URL and the chat room id.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom

internal class LoadNextHistoryLog(private val url: String, private val chatRoom: ChatRoom) : () -> Any? {
    override fun invoke(): Any? = "History: $url \nroom:${chatRoom.id}\n"
}
