/*
 * Exposes a flow of real-time messages as a flow of ChatRoom values, leaving the JSON parsing of
 * each message to ChatRoomJsonCollector.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRoomJsonFlow(
    private val upstream: Flow<RealTimeClientMessage>
) : Flow<ChatRoom> {

    override suspend fun collect(collector: FlowCollector<ChatRoom>) {
        upstream.collect(ChatRoomJsonCollector(collector))
    }
}
