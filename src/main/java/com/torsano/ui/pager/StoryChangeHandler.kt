package com.torsano.ui.pager

import com.torsano.domain.entities.stories.Story

/**
 * Resets the ad dismissed state when the story actually changes.
 */
internal class StoryChangeHandler(
    private val viewModel: StoryPageViewModel
) {
    suspend fun handle(story: Story?) {
        // A null story differs from any non-null current id, so it also resets the flag.
        if (story?.id != viewModel.storyState.story.id) {
            viewModel.adDismissed = false
        }
    }
}
