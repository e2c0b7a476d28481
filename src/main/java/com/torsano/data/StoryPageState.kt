package com.torsano.data

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.flow.MutableStateFlow

/** The pages of a story in the pager and the page it currently shows. */
internal data class StoryPageState(
    val story: Story,
    val pages: MutableStateFlow<List<Page>>,
    val activePage: MutableStateFlow<Page>,
) {
    companion object {
        /** Stands in for a story the pager holds no state for. */
        val NO_STORY_DATA: StoryPageState = StoryPageState(
            story = Story.EMPTY,
            pages = MutableStateFlow(emptyList()),
            activePage = MutableStateFlow(Page.EMPTY),
        )
    }
}
