/*
 * Gson request body that sends a message id, the raw PubNub message and the chat room id for a
 * pin.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName

data class PinMessageInfoRequest(
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("message_payload")
    val messagePayload: PubnubChatMessage,
    @SerializedName("chat_room_id")
    val chatRoomId: String
)
