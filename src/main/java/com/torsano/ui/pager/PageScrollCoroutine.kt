package com.torsano.ui.pager

import com.torsano.data.PageChangeRequest

/**
 * Scrolls the pager to the page of the given item: -1 when the page is not in the adapter,
 * 0 when the adapter or its pages are missing.
 */
internal class PageScrollCoroutine(
    private val fragment: StoryFragment
) {
    suspend fun run(item: PageChangeRequest) {
        // No scroll while the pager view model is active or the activity is finishing.
        if (fragment.storyPagerViewModel2.isActive || fragment.requireActivity().isFinishing) return
        val adapter = fragment.pagerAdapter
        val pages = adapter?.pages
        val index = if (pages != null) {
            // indexOfFirst gives -1 when no page has this story's id.
            pages.indexOfFirst { it.id == item.story.id }
        } else 0
        // Jumps straight to the page, without animation.
        fragment.navigateToPage(index, smoothScroll = false)
    }
}
