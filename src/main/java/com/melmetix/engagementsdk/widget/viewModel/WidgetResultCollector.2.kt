package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetResultCollector<T>(
    private val collector: FlowCollector<Resource?>,
    private val widgetId: String?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every element must be a RealTimeClientMessage; anything else throws ClassCastException.
        val message = value as RealTimeClientMessage
        // Other events or widgets emit null rather than nothing, which clears the downstream
        // state.
        collector.emit(
            if (message.event.contains(
                    "results",
                    false
                ) && message.payload["id"].asString == widgetId
            )
                gson.fromJson(
                    message.payload.toString(),
                    Resource::class.java
                ) else null
        )
    }
}
