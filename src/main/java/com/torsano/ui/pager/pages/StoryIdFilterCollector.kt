/*
 * Emits true downstream when a page's storyId matches the view model's storyId; a null page
 * compares as a null id.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.FlowCollector

internal class StoryIdFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val storyContext: BasePageViewModel
) : FlowCollector<Page?> {

    override suspend fun emit(value: Page?) {
        downstream.emit(value?.storyId == storyContext.storyId)
    }
}
