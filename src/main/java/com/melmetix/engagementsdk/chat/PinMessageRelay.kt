/*
 * Runs the pin pipeline on the client's messages: filter, parse, then dispatch to the session
 * listener, suspending until the source ends.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeMessagingClient

internal class PinMessageRelay(private val client: RealTimeMessagingClient, private val session: ChatSession) {
    suspend fun relay() {
        PinEventFlow(client.messageClientFlow)
            .let(::PinMessageFlow)
            .collect(PinMessageCollector(session))
    }
}
