package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each page received, whether its action can be shown (PagerUiState.isActionable).
 */
internal class PageConditionFlow(
    private val pages: Flow<Page>,
    private val viewModel: PagerUiState,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        pages.collect(PageFilterCollector(collector, viewModel))
    }
}
