/*
 * Converts a raw PubnubChatMessage into the public chat message model. It supplies a timetoken,
 * reaction counts computed by the session and an event type.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.chat.data.toChatMessage
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

// Internal class to transform pubnub message for use in chat session
internal class PubnubChatMessageMapper(private val session: ChatSession): (PubnubChatMessage) -> MelmeTixChatMessage{
        override fun invoke(message: PubnubChatMessage): MelmeTixChatMessage {
            // A null timetoken becomes 0L.
            val timeToken = message.pubnubTimeToken?.toLong() ?: 0L

            // Calculate reaction counts.
            val reactions = session.processReactionCounts(message.reactions)
            // Messages with no event are treated as newly created.
            val eventType = message.messageEvent?.toPubnubChatEventType() ?: PubnubChatEventType.MESSAGE_CREATED
            return message.toChatMessage(timeToken, reactions, eventType)
        }
    }
