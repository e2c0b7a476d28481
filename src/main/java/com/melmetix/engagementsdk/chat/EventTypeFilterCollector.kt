/*
 * Forwards realtime messages unchanged downstream only when their event maps to the new, deleted
 * or read chat event type.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.FlowCollector

internal class EventTypeFilterCollector(private val downstream: FlowCollector<RealTimeClientMessage>) :
    FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        // Only the handled chat event types are passed on; unknown events are dropped.
        when (value.event.toPubnubChatEventType()) {
            // Each handled type needs its own branch; any other type, including a null mapping,
            // reaches the empty else.
            PubnubChatEventType.NEW -> downstream.emit(value)
            PubnubChatEventType.DELETED -> downstream.emit(value)
            PubnubChatEventType.READ -> downstream.emit(value)
            else -> {}
        }
    }
}
