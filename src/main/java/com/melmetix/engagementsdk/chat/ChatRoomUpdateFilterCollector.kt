/*
 * Passes on only the real-time messages whose event maps to CHATROOM_UPDATED, unchanged, and drops
 * all others.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.FlowCollector

internal class ChatRoomUpdateFilterCollector(
    private val collector: FlowCollector<RealTimeClientMessage>
) : FlowCollector<RealTimeClientMessage> {

    override suspend fun emit(value: RealTimeClientMessage) {
        // An event that maps to no chat event type gives null here, so it is dropped rather than
        // thrown.
        if (value.event.toPubnubChatEventType() == PubnubChatEventType.CHATROOM_UPDATED) collector.emit(value)
    }
}
