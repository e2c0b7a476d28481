package com.torsano.ui.pager

import com.torsano.data.StoryItem2
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the items that belong to the fragment's story.
class StoryIdFilterCollector(
    private val viewModel: FlowCollector<StoryItem2>,
    private val hostViewModel: StoryPagerFragment
) : FlowCollector<StoryItem2> {
    override suspend fun emit(value: StoryItem2) {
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
