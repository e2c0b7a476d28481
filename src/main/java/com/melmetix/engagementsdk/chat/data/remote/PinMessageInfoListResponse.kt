/*
 * Defines the list response type for pinned messages and converts PubNub pin records into
 * PinMessageInfo. toPinMessageInfo builds the chat message from the payload, regrouping its
 * reactions through processReactionCounts, then copies the pin's fields.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.chat.ChatMessageReaction
import com.melmetix.engagementsdk.chat.data.toChatMessage
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

typealias PinMessageInfoListResponse = ListResponse<PinMessageInfo, ListResponseExtra.PinnedMessageListExtra>

internal fun PubnubPinMessageInfo.toPinMessageInfo(): PinMessageInfo {

    // A null payload becomes an empty placeholder message, so messagePayload is never null.
    val melmeTixChatMessage: MelmeTixChatMessage = messagePayload?.let {
        // Every pin gets 0L and MESSAGE_CREATED here, whatever the record held.
        it.toChatMessage(
            0L,
            processReactionCounts(it.reactions),
            PubnubChatEventType.MESSAGE_CREATED
        )
    } ?: MelmeTixChatMessage("", null, null, null, null, PubnubChatEventType.MESSAGE_CREATED)
    return when (messagePayload) {
        // Without a payload only id is kept; the other strings become empty even if the record had
        // them.
        null -> {
            PinMessageInfo(
                id = id,
                url = "",
                messageId = "",
                messagePayload = melmeTixChatMessage,
                chatRoomId = "",
                pinnedById = ""
            )
        }
        else -> {
            PinMessageInfo(
                id = id,
                url = url,
                messageId = messageId,
                messagePayload = melmeTixChatMessage,
                chatRoomId = chatRoomId,
                pinnedById = pinnedById
            )
        }
    }
}

/**
 * For example, {like: [r1, r2], wow: null} gives like with two reactions and wow with an empty
 * list; null input gives an empty map.
 */
private fun processReactionCounts(
    actions: MutableMap<String, out MutableList<PubnubChatReaction>?>?
): Map<String, List<ChatMessageReaction>> {
    val reactionsMap = mutableMapOf<String, List<ChatMessageReaction>>()
    if (actions != null) {
        for (key in actions.keys) {
            val reactions = actions[key]?.map {
                ChatMessageReaction(
                    key, it.actionTimeToken?.toLongOrNull(),
                    it.userReactionId, it.uuid
                )
            } ?: listOf()
            reactionsMap[key] = reactions
        }
    } else {
        println("actions are null")
    }
    return reactionsMap
}
