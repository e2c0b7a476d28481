/*
 * Holds one chat reaction record deserialized by Gson; every field is nullable with a null
 * default, so absent JSON keys stay null.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName

data class PubnubChatReaction(
    val uuid: String? = null,
    @SerializedName("actionTimetoken") val actionTimeToken: String? = null,
    @SerializedName("user_reaction_id") val userReactionId: String? = null
)
