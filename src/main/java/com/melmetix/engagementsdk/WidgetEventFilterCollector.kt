/*
 * Wraps a downstream collector and forwards only messages whose event name WidgetType.fromString
 * recognizes. All other messages are dropped silently, without error.
 */
package com.melmetix.engagementsdk

import com.melmetix.engagementsdk.widget.WidgetType
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetEventFilterCollector(
        private val collector: FlowCollector<RealTimeClientMessage>
) : FlowCollector<RealTimeClientMessage> {

    override suspend fun emit(value: RealTimeClientMessage) {
        if (WidgetType.fromString(value.event) != null)
            collector.emit(value)
    }
}
