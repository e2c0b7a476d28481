/*
 * Adapts real-time messages into one widget's results: collecting it collects the upstream through
 * a WidgetResultCollector, emitting one value per message, possibly null.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetResultMappedFlow(
    private val upstream: Flow<RealTimeClientMessage>,
    private val widgetId: String,
): Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {

        upstream.collect(
            WidgetResultCollector(
                collector,
                widgetId
            )
        )
    }

}
