/*
 * A cold flow that, on each collect, collects the source through PinEventFilterCollector, yielding
 * only pin and unpin messages.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinEventFlow(private val source: Flow<RealTimeClientMessage>) : Flow<RealTimeClientMessage> {
    override suspend fun collect(collector: FlowCollector<RealTimeClientMessage>) {
        source.collect(PinEventFilterCollector(collector))
    }
}
