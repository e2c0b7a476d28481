/*
 * Drops the event type from each event-and-message pair and emits only the chat message
 * downstream, so later collectors no longer see the event type.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

import kotlinx.coroutines.flow.FlowCollector

internal class SecondElementCollector(private val downstream: FlowCollector<MelmeTixChatMessage>) :
    FlowCollector<Pair<PubnubChatEventType, MelmeTixChatMessage>> {
    override suspend fun emit(value: Pair<PubnubChatEventType, MelmeTixChatMessage>) {
        downstream.emit(value.second)
    }
}
