/*
 * Emits Unit for every upstream value after casting it to Page?, so a non-Page value throws.
 */
package com.torsano.data

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.FlowCollector

class PageUnitCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val v = value as Page?
        downstream.emit(Unit)
    }
}
