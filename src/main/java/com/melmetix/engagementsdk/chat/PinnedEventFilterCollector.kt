/*
 * Forwards only real-time messages whose event maps to pinned, dropping unpins, unknown and all
 * other events, unlike PinEventFilterCollector.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.FlowCollector

internal class PinnedEventFilterCollector(private val collector: FlowCollector<RealTimeClientMessage>) :
    FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        val event = value.event.toPubnubChatEventType()
        if (event == PubnubChatEventType.MESSAGE_PINNED)
            collector.emit(value)
    }
}
