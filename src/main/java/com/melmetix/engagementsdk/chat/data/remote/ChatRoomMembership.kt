/*
 * Gson model of one chat room membership; SerializedName maps JSON keys such as created_at onto
 * these properties.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.MelmeTixProfile

data class ChatRoomMembership(
    @SerializedName("profile")
    val profile: MelmeTixProfile,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String
)
