package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to the source again and routes every event through
 * MessageMapFlow2Collector.
 */
internal class MessageMapFlow2(private val flow: Flow<PubnubChatEventMessage>) : Flow<MelmeTixChatMessage> {
    override suspend fun collect(collector: FlowCollector<MelmeTixChatMessage>) {
        flow.collect(MessageMapFlow2Collector(collector))
    }

}
