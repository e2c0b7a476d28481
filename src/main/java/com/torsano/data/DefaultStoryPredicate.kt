package com.torsano.data

import com.torsano.domain.entities.stories.Story

/**
 * Story filter used when nothing narrower is asked for: ads are left out, every other story may
 * be opened.
 */
internal object DefaultStoryPredicate : (Story) -> Boolean {
    override fun invoke(story: Story): Boolean = !story.isAd
}
