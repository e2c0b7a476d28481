/*
 * Collects the real-time client's message flow and keeps only client messages. Each one is passed
 * to a collector built from the chat client and the given scope. The call suspends while the flow
 * emits.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeMessagingClient
import kotlinx.coroutines.CoroutineScope

internal class PubNubMessageCollector(
    private val realTimeMessagingClient: RealTimeMessagingClient,
    private val chatClient: InternalMelmeTixChatClient
) {
    suspend fun collect(scope: CoroutineScope) {
        realTimeMessagingClient
            .messageClientFlow
            .filterClientMessages()
            .collect(chatMessageCollector(chatClient, scope))
    }
}
