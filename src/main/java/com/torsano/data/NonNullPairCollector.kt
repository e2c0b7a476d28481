/*
 * Forwards each non-null Pair downstream and drops nulls; a non-Pair value throws
 * ClassCastException.
 */
package com.torsano.data

import kotlinx.coroutines.flow.FlowCollector

class NonNullPairCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Pair<*, *>?)?.let { downstream.emit(it) }
        return
    }
}
