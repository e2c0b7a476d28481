package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage

// Intercepts a deleted message and provides the deleted id to listener (only if the id is present)
internal class DeletedMessageHandler(private val session: ChatSession): (PubnubChatMessage) -> PubnubChatMessage{
        /**
         * Returns the same message unchanged so it can sit in a mapping chain; only the deleted id
         * is reported as a side effect.
         */
        override fun invoke(message: PubnubChatMessage): PubnubChatMessage {
            // Any events other than delete should be left untouched for processing
            val eventType = message.messageEvent?.toPubnubChatEventType()
            if (eventType == PubnubChatEventType.MESSAGE_DELETED || eventType == PubnubChatEventType.IMAGE_DELETED) {
                // A delete event without a message id notifies nothing.
                message.messageId?.let { id -> session.proxyMsgListener.onDeleteMessage(id) }
            }
            return message
        }
    }
