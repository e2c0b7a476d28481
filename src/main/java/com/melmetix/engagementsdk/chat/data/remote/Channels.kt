/*
 * Gson model that groups three string-to-string maps, for chat, reactions and control, each read
 * from the JSON key of the same name.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName

data class Channels(
    @SerializedName("chat")
    val chat: Map<String, String>,
    @SerializedName("reactions")
    val reactions: Map<String, String>,
    @SerializedName("control")
    val control: Map<String, String>
)
