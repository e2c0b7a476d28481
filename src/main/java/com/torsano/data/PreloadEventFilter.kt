/*
 * Passes on to a downstream collector only those preload events that are finished or error states
 * and drops every other event.
 */
package com.torsano.data

import com.torsano.data.preloading.ErrorState
import com.torsano.data.preloading.FinishedState
import com.torsano.data.preloading.PreloadEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PreloadEventFilter(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    // Forwards only finished and error preload events
    override suspend fun emit(value: Any?) {
        // A value that is not a PreloadEvent, null included, makes this cast throw instead of
        // being skipped.
        val event = value as PreloadEvent
        if (event is FinishedState || event is ErrorState) {
            downstream.emit(value)
        }
    }
}
