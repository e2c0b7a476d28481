package com.torsano.ui.pager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `false` values, and only while the owner is paused.
 */
class FilteringFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val owner : StoryFragment
) : FlowCollector<Boolean> {

    /**
     * Dropped values are lost, not delayed, so a false that arrives before the owner pauses never
     * reaches downstream.
     */
    override suspend fun emit(value: Boolean) {
        // only propagate `false` while the owner is paused
        if (!value && owner.isPaused) {
            downstream.emit(value)
        }
    }
}
