/*
 * Turns a raw real-time message into a pair of its event type and pin info by parsing the JSON
 * payload with the shared Gson into PubnubPinMessageInfo and converting it before emitting
 * downstream.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.JsonElement
import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.chat.data.remote.PinMessageInfo
import com.melmetix.engagementsdk.chat.data.remote.PubnubPinMessageInfo
import com.melmetix.engagementsdk.chat.data.remote.toPinMessageInfo
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson
import kotlinx.coroutines.flow.FlowCollector

internal class PinMessageMapCollector(private val collector: FlowCollector<Pair<PubnubChatEventType, PinMessageInfo>>) :
    FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        // The !! throws if the event maps to no known type, so upstream must filter first, as
        // PinEventFlow does in PinMessageRelay.
        val event = value.event.toPubnubChatEventType()!!

        gson
            .fromJson(value.payload as JsonElement, PubnubPinMessageInfo::class.java)
            .toPinMessageInfo()
            .let {
                collector.emit(event to it)
            }
    }
}
