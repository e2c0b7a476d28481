/*
 * Gson fills this from one JSON list entry: the entry's own id and url, wrapping a ChatRoom.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName

data class ProfileChatRoomListItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("chat_room")
    val chatRoom: ChatRoom,
    @SerializedName("url")
    val url: String
)
