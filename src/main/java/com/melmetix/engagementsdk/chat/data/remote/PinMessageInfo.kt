/*
 * Gson model of a pinned chat message that records which message was pinned, in which room and by
 * whom, and carries the full message payload.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

data class PinMessageInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    internal val url: String,
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("message_payload")
    val messagePayload: MelmeTixChatMessage,
    @SerializedName("chat_room_id")
    val chatRoomId: String,
    @SerializedName("pinned_by_id")
    val pinnedById: String
)
