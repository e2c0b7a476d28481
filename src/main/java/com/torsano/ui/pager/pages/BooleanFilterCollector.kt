/*
 * Sits between a Boolean upstream and a downstream collector, so an upstream of true, false, true
 * reaches downstream as a single false.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.FlowCollector

// Forwards only false values downstream.
internal class BooleanFilterCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (!value) {
      downstream.emit(value)
    }
  }
}
