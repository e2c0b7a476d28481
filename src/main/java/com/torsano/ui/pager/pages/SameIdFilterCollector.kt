/*
 * Maps each emitted page id to whether it equals the fragment's current page id and passes that
 * boolean downstream.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.FlowCollector

internal class SameIdFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val fragment: ImagePageFragment2
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(value == fragment.currentPageId.value)
    }
}
