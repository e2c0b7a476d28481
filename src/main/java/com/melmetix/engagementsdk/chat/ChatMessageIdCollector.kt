/*
 * Adapts a collector of optional message ids so it can take (event type, id) pairs, dropping the
 * event type.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType

import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessageIdCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Pair<PubnubChatEventType, String?>> {

    override suspend fun emit(value: Pair<PubnubChatEventType, String?>) {
        collector.emit(value.second)
    }
}
