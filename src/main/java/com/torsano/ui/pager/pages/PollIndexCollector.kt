/*
 * Looks up each emitted poll option id among the poll's options and forwards its index, so an id
 * that is not found is sent as -1.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.FlowCollector

internal class PollIndexCollector(
  private val downstream: FlowCollector<Int>,
  private val pollState: PollPageViewModel
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    val idx = pollState.pollOptions.indexOfFirst { it.id == value }
    downstream.emit(idx)
  }
}
