/*
 * A flow that collects its source through PinnedEventFilterCollector on every collect, so
 * collectors receive pinned-event messages alone.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinnedEventFlow(private val source: Flow<RealTimeClientMessage>) : Flow<RealTimeClientMessage> {
    override suspend fun collect(collector: FlowCollector<RealTimeClientMessage>) {
        source.collect(PinnedEventFilterCollector(collector))
    }
}
