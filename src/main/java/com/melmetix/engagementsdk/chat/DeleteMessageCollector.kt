/*
 * Passes each emitted string straight to session.proxyMsgListener.onDeleteMessage, one call per
 * value.
 */
package com.melmetix.engagementsdk.chat

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteMessageCollector(private val session: ChatSession) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        session.proxyMsgListener.onDeleteMessage(value)
    }
}
