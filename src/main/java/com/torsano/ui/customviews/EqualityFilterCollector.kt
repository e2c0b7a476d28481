package com.torsano.ui.customviews

import kotlinx.coroutines.flow.FlowCollector

// passes on only the values equal to the given one
internal class EqualityFilterCollector(
    private val delegate: FlowCollector<String?>,
    private val match: String,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null never passes, because match is non-null.
        if (value == match) delegate.emit(value)
    }
}
