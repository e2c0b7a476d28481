/*
 * Resets the fragment's progress bar to zero whenever the fragment's story id differs from the
 * stored story's id, including when no story is stored but the fragment has an id.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.stories.Story

internal class StoryChangeProgressReset(
    private val fragment: StoryFragment,
) {
    var story: Story? = null

    fun resetProgress() {
        val currentStoryId = story?.id
        val activeStoryId = fragment.storyId

        if (activeStoryId != currentStoryId) {
            fragment.binding?.progressBar
                ?.setProgress(0f)
        }
    }
}
