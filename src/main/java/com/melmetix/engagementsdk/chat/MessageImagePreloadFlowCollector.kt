/*
 * Gives each message to the session's image preloader, then forwards the same message downstream.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import kotlinx.coroutines.flow.FlowCollector

internal class MessageImagePreloadFlowCollector(private val collector: FlowCollector<MelmeTixChatMessage>, private val session: ChatSession) : FlowCollector<MelmeTixChatMessage> {
    // Images are preloaded before the message is passed on.
    override suspend fun emit(value: MelmeTixChatMessage) {
        // If this call throws, the message is never emitted and the exception ends the collection.
        session.preLoadMessageImages(value)
        collector.emit(value)
    }

}
