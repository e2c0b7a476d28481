/*
 * Maps a flow of (event type, id) pairs to a flow of the ids alone; each collect starts a new
 * upstream collection.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessageIdFlow(
    private val upstream: Flow<Pair<PubnubChatEventType, String?>>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ChatMessageIdCollector(collector))
    }
}
