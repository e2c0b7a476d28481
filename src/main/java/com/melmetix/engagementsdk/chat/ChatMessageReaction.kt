/*
 * Pairs an emoji id with a mutable action token and user identifiers.
 */
package com.melmetix.engagementsdk.chat

data class ChatMessageReaction(
    val emojiId: String,
    var pubnubActionToken: Long? = null,
    var userReactionId: String?,
    var userId: String?
)
