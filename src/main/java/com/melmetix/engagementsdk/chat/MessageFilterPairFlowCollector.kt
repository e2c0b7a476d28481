/*
 * Passes a pair on only when its string is non-empty, whatever its event type: (MESSAGE_CREATED,
 * "") is dropped and (MESSAGE_CREATED, "a") is forwarded.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class MessageFilterPairFlowCollector(private val collector: FlowCollector<Pair<PubnubChatEventType, String>>) : FlowCollector<Pair<PubnubChatEventType, String>> {
    override suspend fun emit(value: Pair<PubnubChatEventType, String>) {
        if (!value.second.isNullOrEmpty()) {
            collector.emit(value)
        }
    }
}
