package com.melmetix.engagementsdk.chat

import com.google.gson.JsonElement
import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.serialization.gson
import kotlinx.coroutines.flow.map

internal class ChatRoomUpdateRelay(private val client: RealTimeMessagingClient, private val session: ChatSession) {
    suspend fun relay() {
        // Suspends until the source flow ends. Only chat room update messages pass, and each payload
        // is parsed as a ChatRoom for the session.
        ChatRoomUpdateFilterFlow(client.messageClientFlow)
            .map { gson.fromJson(it.payload as JsonElement, ChatRoom::class.java) }
            .collect(ChatRoomCollector(session))
    }
}
