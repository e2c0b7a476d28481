/*
 * Exposes a source flow as `Resource` updates for one widget. Each `collect` call subscribes to
 * `sourceFlow` afresh and routes every value through `ResultsFlowCollector` to the caller's
 * collector.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WidgetResultsFlow(
    private val sourceFlow: Flow<Any?>,
    private val widgetId: String
) : Flow<Resource?> {
    override suspend fun collect(collector: FlowCollector<Resource?>) {
        sourceFlow.collect(
            ResultsFlowCollector(collector, widgetId)
        )
    }
}
