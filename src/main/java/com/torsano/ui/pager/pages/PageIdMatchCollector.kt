/*
 * Maps each emitted Page to whether its id equals the view model's pageId and forwards that
 * Boolean to the downstream collector.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.FlowCollector

internal class PageIdMatchCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: BasePageViewModel
) : FlowCollector<Page?> {
    override suspend fun emit(value: Page?) {
        // A null page compares null with pageId, so it yields true only if pageId is itself null.
        collector.emit(value?.id == viewModel.pageId)
    }
}
