/*
 * Each collect resubscribes to the source and sends every message through
 * MessageCreatedFilterFlowCollector, so only message- and image-created events reach the
 * collector.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageCreatedFilterFlow(private val flow: Flow<RealTimeClientMessage>) :
    Flow<RealTimeClientMessage> {

    override suspend fun collect(collector: FlowCollector<RealTimeClientMessage>) {
        flow.collect(MessageCreatedFilterFlowCollector(collector))
    }
}
