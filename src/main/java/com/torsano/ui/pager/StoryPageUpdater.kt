package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

/**
 * Updates the page overlay and sound visibility when the story is the fragment's own story.
 */
internal class StoryPageUpdater(
    private val fragment: StoryFragment
) {
    suspend fun update(story: Story?, page: Page) {
        // Updates only for this fragment's own story; pages of other stories are ignored.
        if (story?.id == StoryFragment.storyIdOf(fragment)) {
            val showSearch = fragment.canSearch(page)
            fragment.updateOverlayVisibility(page, showSearch, fullscreen = false)
            fragment.updateSoundVisibility(page)
        }
    }
}
