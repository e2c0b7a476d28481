package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to the source again and routes every event through
 * ChatEventMessageMapFlowCollector.
 */
internal class ChatEventMessageMapFlow(private val flow: Flow<PubnubChatEventMessage>) : Flow<MelmeTixChatMessage> {
    override suspend fun collect(collector: FlowCollector<MelmeTixChatMessage>) {
        flow.collect(ChatEventMessageMapFlowCollector(collector))
    }

}
