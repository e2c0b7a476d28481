/*
 * Turns the client's raw real-time messages into chat messages on SDKDataManager.messageFlow: it
 * keeps created-message events, parses each payload with gson, maps it, drops hidden ids, preloads
 * images, then emits. The flows are cold, so collect suspends and runs this chain for as long as
 * the source emits.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.realtime.RealTimeMessagingClient
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal suspend fun collectChatMessages(client: RealTimeMessagingClient, session: ChatSession, profile: MelmeTixProfile) {
    val eventFlow = client.messageClientFlow.filter {
        when (it.event.toPubnubChatEventType()) {
            // Every other event type is dropped before any parsing happens.
            PubnubChatEventType.MESSAGE_CREATED,
            PubnubChatEventType.IMAGE_CREATED,
            PubnubChatEventType.CUSTOM_MESSAGE_CREATED -> true
            else -> false
        }
    }.map {

        gson.fromJson(it.message.toString(), PubnubChatEventMessage::class.java)
    }
    MessageImagePreloadFlow(
        ChatEventMessageMapFlow(eventFlow).filter {
            // Hidden messages are filtered before MessageImagePreloadFlow, so their images are never
            // preloaded.
            !session.hiddenMessages.contains(it.id)
        },
        session
    ).collect {
        SDKDataManager.messageFlow.emit(it)
    }
}
