/*
 * Forwards a real-time message downstream only when its event maps to MESSAGE_CREATED or
 * IMAGE_CREATED, and drops every other message without notice.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.FlowCollector

class MessageCreatedFilterFlowCollector(private val collector: FlowCollector<RealTimeClientMessage>) :
    FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(msg: RealTimeClientMessage) {
        val type = msg.event.toPubnubChatEventType()
        // Unlike the filter in collectChatMessages, CUSTOM_MESSAGE_CREATED does not pass here.
        if (type == PubnubChatEventType.MESSAGE_CREATED || type == PubnubChatEventType.IMAGE_CREATED) {
            collector.emit(msg)
        }
    }
}
