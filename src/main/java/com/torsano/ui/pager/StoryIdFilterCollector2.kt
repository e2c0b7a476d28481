/*
 * Passes on only stories whose id matches the fragment's story id, looked up again for each
 * emitted story.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.flow.FlowCollector

internal class StoryIdFilterCollector2(
    private val downstream: FlowCollector<Story>,
    private val storyIdProvider: StoryFragment
) : FlowCollector<Story> {
    override suspend fun emit(value: Story) {
        if (value.id == StoryFragment.storyIdOf(storyIdProvider)) {
            downstream.emit(value)
        }
    }
}
