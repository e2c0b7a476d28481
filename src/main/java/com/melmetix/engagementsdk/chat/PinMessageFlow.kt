/*
 * On each collect, gathers the source through PinMessageMapCollector, turning every raw real-time
 * message into its event type paired with parsed pin info, so the source should already hold only
 * pin events.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.chat.data.remote.PinMessageInfo
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinMessageFlow(private val source: Flow<RealTimeClientMessage>) :
    Flow<Pair<PubnubChatEventType, PinMessageInfo>> {
    override suspend fun collect(collector: FlowCollector<Pair<PubnubChatEventType, PinMessageInfo>>) {
        source.collect(PinMessageMapCollector(collector))
    }
}
