/*
 * Dispatches each pin event pair to the session's message listener: pins deliver the full
 * PinMessageInfo, while unpins deliver only its id.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.chat.data.remote.PinMessageInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PinMessageCollector(private val session: ChatSession) : FlowCollector<Pair<PubnubChatEventType, PinMessageInfo>> {
    override suspend fun emit(value: Pair<PubnubChatEventType, PinMessageInfo>) {
        // Any other event type is ignored, so an unexpected pair emits nothing rather than
        // throwing.
        when (value.first) {
            PubnubChatEventType.MESSAGE_PINNED -> session.proxyMsgListener.onPinMessage(value.second)
            PubnubChatEventType.MESSAGE_UNPINNED -> session.proxyMsgListener.onUnPinMessage(value.second.id)
            else -> {}
        }
    }
}
