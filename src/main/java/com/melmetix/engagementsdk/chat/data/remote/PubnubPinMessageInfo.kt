/*
 * Gson-mapped record of a pinned chat message, nesting the full message payload alongside its room
 * and pinner ids.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a key missing from the JSON still leaves its
 * field null.
 */
data class PubnubPinMessageInfo(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("message_id") val messageId: String,
    @SerializedName("message_payload") val messagePayload: PubnubChatMessage,
    @SerializedName("chat_room_id") val chatRoomId: String,
    @SerializedName("pinned_by_id") val pinnedById: String
)
