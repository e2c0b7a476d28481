/*
 * Same filtering as FalseFilterCollector: true emissions are dropped and only false reaches the
 * wrapped collector.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.flow.FlowCollector

// Forwards only false values.
internal class FalseGateCollector(
    private val stateFlow: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            stateFlow.emit(value)
        }
    }
}
