/*
 * Hands each ChatRoom to the session's current chat room listener, read on every emit; values are
 * dropped while none is set.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom

import kotlinx.coroutines.flow.FlowCollector

internal class ChatRoomUpdateCollector(
    private val session: ChatSession
) : FlowCollector<ChatRoom> {

    override suspend fun emit(value: ChatRoom) {
        session.chatRoomListener?.onChatRoomUpdate(value)
    }
}
