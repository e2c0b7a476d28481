/*
 * Narrows a real-time message flow to chat room updates, applying ChatRoomUpdateFilterCollector's
 * check to every message in each collection.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRoomUpdateFilterFlow(
    private val upstream: Flow<RealTimeClientMessage>
) : Flow<RealTimeClientMessage> {

    override suspend fun collect(collector: FlowCollector<RealTimeClientMessage>) {
        upstream.collect(ChatRoomUpdateFilterCollector(collector))
    }
}
