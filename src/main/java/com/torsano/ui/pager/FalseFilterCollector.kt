/*
 * Decorates another Boolean collector: each true emission returns without reaching the wrapped
 * collector, so only false passes downstream.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.flow.FlowCollector

// Forwards only false values.
internal class FalseFilterCollector(
    private val stateFlow: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            stateFlow.emit(value)
        }
    }
}
