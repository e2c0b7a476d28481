package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson

import kotlinx.coroutines.flow.FlowCollector

internal class WidgetResultCollector(
    private val downstream: FlowCollector<Any?>,
    private val widgetId: String
) : FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        val messageEvent = value.event
        val messagePayload = value.payload
        // Messages whose event lacks "results", or whose payload id names another widget, still
        // emit null rather than being dropped.
        val result = if (messageEvent.contains("results")) {
            if (messagePayload["id"].asString == widgetId) {
                // The payload is reserialized and parsed as Any, giving generic maps and lists.
                gson.fromJson(messagePayload.toString(), Any::class.java)
            } else null
        } else null
        downstream.emit(result)
    }


}
