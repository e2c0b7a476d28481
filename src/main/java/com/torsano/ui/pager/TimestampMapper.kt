/*
 * Adapts a String collector to accept pages and forwards only each page's timestamp downstream.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.FlowCollector

internal class TimestampMapper(
    private val collector: FlowCollector<String>,
) : FlowCollector<Page> {
    override suspend fun emit(value: Page) = collector.emit(value.timestamp)
}
