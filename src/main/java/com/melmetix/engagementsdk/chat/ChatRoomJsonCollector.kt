/*
 * Parses each real-time message payload into a ChatRoom with the shared gson instance and passes
 * the result downstream.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson

import kotlinx.coroutines.flow.FlowCollector

internal class ChatRoomJsonCollector(
    private val collector: FlowCollector<ChatRoom>
) : FlowCollector<RealTimeClientMessage> {

    override suspend fun emit(value: RealTimeClientMessage) {
        // Parsing runs on the collecting coroutine, so a payload gson cannot map throws out of
        // emit.
        collector.emit(gson.fromJson(value.payload, ChatRoom::class.java))
    }
}
