package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.ChatRoomListener
import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import kotlinx.coroutines.launch

/* Forwards chat room updates to the session's chat room listener on the UI scope */
internal class ChatRoomListenerProxy(private val session: ChatSession) : ChatRoomListener{
    override fun onChatRoomUpdate(chatRoom: ChatRoom) {
        // The listener is read when the coroutine runs on the UI scope; if none is set, the update
        // is dropped.
        session.uiScope.launch {
            session.chatRoomListener?.onChatRoomUpdate(chatRoom)
        }
    }
}
