/*
 * Adapts a realtime message flow into a cold Flow of Resource?. Each collect call wraps the
 * caller's collector in a new ResultsFilterCollector and collects the upstream through it.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultsFilterFlow(
    private val upstream: Flow<RealTimeClientMessage>,
    private val widgetId: String
) : Flow<Resource?> {
    override suspend fun collect(collector: FlowCollector<Resource?>) {
        upstream.collect(ResultsFilterCollector(collector, widgetId))
    }
}
