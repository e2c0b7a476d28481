/*
 * Filters an upstream realtime message flow lazily: each collection wraps the downstream collector
 * in EventTypeFilterCollector, which drops unhandled event types.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeClientMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventTypeFilterFlow(private val upstream: Flow<RealTimeClientMessage>) : Flow<RealTimeClientMessage> {
    override suspend fun collect(collector: FlowCollector<RealTimeClientMessage>) {
        upstream.collect(EventTypeFilterCollector(collector))
    }
}
