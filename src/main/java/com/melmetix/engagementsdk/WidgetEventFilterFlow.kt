/*
 * Flow adapter that collects upstream through a WidgetEventFilterCollector on each collect. Only
 * messages with recognized widget event types reach the collector.
 */
package com.melmetix.engagementsdk

import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetEventFilterFlow(
    private val upstream: Flow<RealTimeClientMessage>
) : Flow<RealTimeClientMessage> {

    override suspend fun collect(collector: FlowCollector<RealTimeClientMessage>) {
        upstream.collect(WidgetEventFilterCollector(collector))
    }
}
