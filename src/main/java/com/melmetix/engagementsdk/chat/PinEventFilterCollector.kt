/*
 * Wraps a downstream collector and forwards only real-time messages whose event maps to a pin or
 * unpin type, silently dropping every other message.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.FlowCollector

internal class PinEventFilterCollector(private val collector: FlowCollector<RealTimeClientMessage>) :
    FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        val event = value.event.toPubnubChatEventType()
        // A null mapping fails both checks, so unknown events are dropped too.
        if (event == PubnubChatEventType.MESSAGE_PINNED || event == PubnubChatEventType.MESSAGE_UNPINNED)
            collector.emit(value)
    }
}
