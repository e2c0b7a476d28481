/*
 * Callback interface that receives a ChatRoom through onChatRoomUpdate.
 */
package com.melmetix.engagementsdk

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom

interface ChatRoomListener {
    fun onChatRoomUpdate(chatRoom: ChatRoom)
}
