package com.torsano.data

import com.torsano.domain.entities.stories.Story

/** A story of the pager list, with whether all of its pages have been read. */
data class StoryItem(
    val story: Story,
    val pagesRead: Boolean,
) {
    companion object {
        /** What the list holds when there are no stories. */
        val EMPTY_LIST: List<StoryItem> = emptyList()
    }
}
