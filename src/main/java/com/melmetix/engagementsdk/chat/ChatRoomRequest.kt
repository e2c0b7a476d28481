package com.melmetix.engagementsdk.chat

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.chat.data.remote.ChatRoomTokenGate

/**
 * @property title The title of the chat room.
 * @property visibility The visibility of the chat room.
 * @property tokenGates A list of criteria to gate who can join the room.
 */
data class ChatRoomRequest(
    @SerializedName("title")
    var title: String?,
    @SerializedName("visibility")
    var visibility: Visibility?,
    @SerializedName("token_gates")
    var tokenGates: List<ChatRoomTokenGate>? = null
)
