package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson

import kotlinx.coroutines.flow.FlowCollector

internal class WidgetResultCollector(
    private val downstream: FlowCollector<Resource?>,
    private val widgetId: String?
) : FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        val messageEvent = value.event
        val messagePayload = value.payload
        // Messages whose event lacks "results", or whose payload id names another widget, still
        // emit null rather than being dropped, which clears the downstream state.
        val result = if (messageEvent.contains("results")) {
            if (messagePayload["id"].asString == widgetId) {
                gson.fromJson(messagePayload.toString(), Resource::class.java)
            } else null
        } else null
        downstream.emit(result)
    }


}
