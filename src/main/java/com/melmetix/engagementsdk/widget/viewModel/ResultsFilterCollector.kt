/*
 * Each upstream value produces exactly one downstream emission: the message is checked by event
 * name and payload id, then either deserialized with Gson or replaced by null.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns realtime messages into widget results: "results" events for [widgetId]
 * are parsed into a [Resource], every other message is passed on as null.
 */
internal class ResultsFilterCollector<T>(
    private val collector: FlowCollector<Resource?>,
    private val widgetId: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val widgetResults =
            (value as RealTimeClientMessage).let {
                val payload = it.payload
                // This is a substring test, so any event name containing "results" qualifies, not
                // only an exact match.
                if (it.event.contains("results")) {
                    when (payload["id"].asString == widgetId) {
                        true -> {
                            // The whole payload is turned back into JSON text and parsed into a
                            // Resource.
                            val resource = com.melmetix.serialization.gson.fromJson(
                                payload.toString(),
                                Resource::class.java
                            )
                                resource
                        }

                        false -> null
                    }
                }else{
                    null
                }
            }
        collector.emit(widgetResults)
    }
}
