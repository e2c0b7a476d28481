/*
 * Turns a page flow into a Boolean flow: each emitted page goes through PagerUiState.isActionable,
 * and the result is passed to the wrapped collector.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.FlowCollector

internal class PageFilterCollector(val collector: FlowCollector<Boolean>, val viewModel: PagerUiState): FlowCollector<Page> {

    override suspend fun emit(value: Page) {
        collector.emit(PagerUiState.isActionable(value))
    }



}
