/*
 * Adapts realtime messages into `Resource` updates for one widget. Each upstream value is treated
 * as a `RealTimeClientMessage`. Its JSON payload is parsed into a `Resource` only when the event
 * name contains "results" and the payload id equals `widgetId`.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson

import kotlinx.coroutines.flow.FlowCollector

class ResultsFlowCollector (
    private val collector: FlowCollector<Resource?>,
    private val widgetId: String
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        // The unchecked cast requires every upstream value to be a `RealTimeClientMessage`.
        val resource = value as RealTimeClientMessage
        val event = resource.event
        val jsonPayload = resource.payload

        var response: Resource? = null
        // A substring match, so both "results" and "widget-results" qualify. A "vote" event falls
        // through and leaves `response` null.
        if (event.contains("results")) {
            if (jsonPayload.get("id").asString == widgetId)
                response =
                    gson.fromJson(jsonPayload.toString(), Resource::class.java)
        }

        // Exactly one value is emitted per input: the parsed `Resource` on a match, otherwise
        // null.
        collector.emit(response)
    }
}
