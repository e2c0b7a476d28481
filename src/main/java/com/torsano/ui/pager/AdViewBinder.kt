/*
 * Sends an ad page to analytics view tracking and any other page to the fragment's story binding.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

fun adViewBinder(
    story: Story,
    page: Page,
    fragment: StoryFragment
) {
    fragment.binding?.root?.let { view ->
        val analyticsTracker = fragment.storyViewModel.value.analyticsTracker
        if (page.isAd()) {
            // Resetting to null first makes assigning the same view again still a change of value.
            analyticsTracker.viewFlow.value = null
            analyticsTracker.viewFlow.value = view
        }
    }
    if (!page.isAd()) {
        fragment.bindStory(story, page)
    }
}
