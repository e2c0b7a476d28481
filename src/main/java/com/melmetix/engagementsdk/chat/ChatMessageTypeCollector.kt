/*
 * Turns each raw real-time message into an (event type, optional id) pair for the chat flows
 * downstream.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessageTypeCollector(
    private val collector: FlowCollector<Pair<PubnubChatEventType, String?>>
) : FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        // The !! throws if the event does not map to a chat event type; the id is null when
        // payload["id"] yields null.
        collector.emit(
            value.event.toPubnubChatEventType()!! to
                value.payload["id"]?.asString
        )
    }
}
