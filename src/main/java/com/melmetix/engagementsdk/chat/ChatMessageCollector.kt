package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that emits the chat messages to the [proxyMsgListener].
 *
 * @property session The [ChatSession] associated with this flow collector.
 */
internal class ChatMessageCollector(
    private val session: ChatSession,
) : FlowCollector<MelmeTixChatMessage> {
    /**
 * Overrides the emit function to notify the [proxyMsgListener] when a new message is received.
 *
 * @param value The new [MelmeTixChatMessage] to emit.
 */
    override suspend fun emit(value: MelmeTixChatMessage) {
        // This collector is terminal: messages go only to the listener, and a slow listener holds
        // up the upstream collection.
        session.proxyMsgListener.onNewMessage(value)
    }
}
