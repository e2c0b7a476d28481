/*
 * Each collect resubscribes to the source and routes messages through
 * MessageImagePreloadFlowCollector with this session, so each message's images preload before it
 * is emitted.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessageImagePreloadFlow(private val flow: Flow<MelmeTixChatMessage>, private val session: ChatSession) :
    Flow<MelmeTixChatMessage> {
    override suspend fun collect(collector: FlowCollector<MelmeTixChatMessage>) {

        flow.collect(MessageImagePreloadFlowCollector(collector,session))
    }
}
