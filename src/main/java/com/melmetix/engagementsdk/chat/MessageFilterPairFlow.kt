/*
 * Each collect resubscribes to the source of event-type/string pairs and routes them through
 * MessageFilterPairFlowCollector, which drops pairs with an empty string.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageFilterPairFlow(private val flow: Flow<Pair<PubnubChatEventType, String>>): Flow<Pair<PubnubChatEventType, String>>{

    override suspend fun collect(collector: FlowCollector<Pair<PubnubChatEventType, String>>) {
        flow.collect(MessageFilterPairFlowCollector(collector))
    }
}
