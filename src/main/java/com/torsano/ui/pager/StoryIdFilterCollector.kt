package com.torsano.ui.pager

import com.torsano.data.PageChangeRequest
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the items that belong to the fragment's story.
class StoryIdFilterCollector(
    private val viewModel: FlowCollector<PageChangeRequest>,
    private val hostViewModel: StoryPagerFragment
) : FlowCollector<PageChangeRequest> {
    override suspend fun emit(value: PageChangeRequest) {
        val storyItem = value
        val page = storyItem.page
        // Items for any other story are dropped without emitting; the fragment's story id is
        // looked up on every item.
        if (page.storyId == StoryPagerFragment.storyIdOf(hostViewModel)) {
            val delegate = viewModel
            delegate.emit(storyItem)
        }
    }
}
