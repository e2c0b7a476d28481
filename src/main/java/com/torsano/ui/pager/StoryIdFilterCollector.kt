package com.torsano.ui.pager

import com.torsano.data.PageChangeRequest
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the items that belong to the fragment's story.
class StoryIdFilterCollector(
    private val downstream: FlowCollector<PageChangeRequest>,
    private val fragment: StoryPagerFragment
) : FlowCollector<PageChangeRequest> {
    override suspend fun emit(value: PageChangeRequest) {
        val page = value.page
        // Items for any other story are dropped without emitting; the fragment's story id is
        // looked up on every item.
        if (page.storyId == StoryPagerFragment.storyIdOf(fragment)) {
            downstream.emit(value)
        }
    }
}
