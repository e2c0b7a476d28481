/*
 * Gson maps one membership JSON object onto this record: the list item's id, chat_room and url,
 * plus created_at kept as an unparsed string.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.MelmeTixProfile

internal data class ProfileChatRoomMembershipResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("chat_room")
    val chatRoom: ChatRoom,
    @SerializedName("url")
    val url: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("profile")
    val profile: MelmeTixProfile? = null,
    @SerializedName("added_by")
    val addedBy: MelmeTixProfile? = null
)
