/*
 * Maps each emitted string to whether it is non-null and passes that Boolean downstream.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.FlowCollector

internal class NotNullToBooleanCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        downstream.emit(value != null)
    }
}
