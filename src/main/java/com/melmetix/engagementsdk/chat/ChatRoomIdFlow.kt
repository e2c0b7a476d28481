/*
 * Maps each upstream chat room to its id by wrapping the collector in RoomIdCollector; a null room
 * yields a null id.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRoomIdFlow(private val upstream: Flow<ChatRoom?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(RoomIdCollector(collector))
    }
}
