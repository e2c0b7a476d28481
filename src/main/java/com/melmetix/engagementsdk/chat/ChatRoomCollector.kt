/*
 * Forwards each collected ChatRoom to the session's proxy chat room listener, one update per
 * emission.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRoomCollector(private val session: ChatSession) : FlowCollector<ChatRoom> {
    override suspend fun emit(value: ChatRoom) {
        session.proxyChatRoomListener.onChatRoomUpdate(value)
    }
}
