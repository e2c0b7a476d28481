/*
 * Wraps a flow of real-time messages so that collectors receive (event type, id) pairs built per
 * message by ChatMessageTypeCollector.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessageTypeFlow(
    private val upstream: Flow<RealTimeClientMessage>
) : Flow<Pair<PubnubChatEventType, String?>> {

    /**
     * Nothing runs until this is called, and an exception from the wrapping collector ends this
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Pair<PubnubChatEventType, String?>>) {
        upstream.collect(ChatMessageTypeCollector(collector))
    }
}
