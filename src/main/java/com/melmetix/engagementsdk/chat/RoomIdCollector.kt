/*
 * Unwraps each emitted chat room to its id, emitting null downstream when the room itself is null.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom

import kotlinx.coroutines.flow.FlowCollector

internal class RoomIdCollector(private val downstream: FlowCollector<String?>) : FlowCollector<ChatRoom?> {
    override suspend fun emit(value: ChatRoom?) {
        downstream.emit(value?.id)
    }
}
