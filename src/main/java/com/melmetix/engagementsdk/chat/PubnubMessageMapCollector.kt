/*
 * Turns each realtime message into a pair of its chat event type and a chat message parsed from
 * its JSON payload by Gson.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.JsonElement
import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage
import com.melmetix.engagementsdk.chat.data.toChatMessage
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson

import kotlinx.coroutines.flow.FlowCollector

internal class PubnubMessageMapCollector(
    private val downstream: FlowCollector<Pair<PubnubChatEventType, MelmeTixChatMessage>>
) :
    FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        // An event mapping to no known type makes !! throw, so upstream must send only recognised
        // events.
        val event = value.event.toPubnubChatEventType()!!
        // The payload must be a JsonElement; the message gets the time token, an empty map and the
        // same type.
        downstream.emit(
            Pair(
                event,
                gson.fromJson(value.payload as JsonElement, PubnubChatMessage::class.java).toChatMessage(
                    value.timeToken,
                    emptyMap(),
                    value.event.toPubnubChatEventType()!!
                )
            )
        )
    }
}
