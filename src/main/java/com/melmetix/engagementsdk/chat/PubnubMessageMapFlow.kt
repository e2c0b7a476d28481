/*
 * Wraps a realtime message flow so each collection feeds it through PubnubMessageMapCollector,
 * turning messages into event type and chat message pairs; nothing runs until collected.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PubnubMessageMapFlow(private val upstream: Flow<RealTimeClientMessage>) :
    Flow<Pair<PubnubChatEventType, MelmeTixChatMessage>> {
    override suspend fun collect(collector: FlowCollector<Pair<PubnubChatEventType, MelmeTixChatMessage>>) {
        upstream.collect(PubnubMessageMapCollector(collector))
    }
}
