/*
 * Predicate that rejects message-deleted and image-deleted events and passes every other message.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage

/**
 * Keeps only messages that are not delete events
 */
internal class NotDeletedMessageFilter:(PubnubChatMessage) -> Boolean{
    override fun invoke(message: PubnubChatMessage): Boolean {
        // A missing event gives null through let, which matches neither delete type, so messages
        // without an event are kept.
        return message.messageEvent?.toPubnubChatEventType().let { it != PubnubChatEventType.MESSAGE_DELETED && it != PubnubChatEventType.IMAGE_DELETED }
    }

}
