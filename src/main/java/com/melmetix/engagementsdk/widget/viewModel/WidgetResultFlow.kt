/*
 * Exposes a flow of real-time messages as a flow of nullable resources by handing each collection
 * to a WidgetResultCollector with the widget id.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetResultFlow(
    private val source: Flow<RealTimeClientMessage>,
    private val widgetId: String?
) :
    Flow<Resource?> {
    override suspend fun collect(collector: FlowCollector<Resource?>) {
        // Each collect call collects the source anew.
        source.collect(WidgetResultCollector(collector, widgetId))
    }

}
