package com.torsano.ui.pager

import com.torsano.data.PageChangeRequest

/**
 * Scrolls the pager to the page of the given item: -1 when the page is not in the adapter,
 * 0 when the adapter or its pages are missing.
 */
internal class PageScrollCoroutine(
    private val viewModel: StoryFragment
) {
    suspend fun run(item: PageChangeRequest) {
        // No scroll while the pager view model is active or the activity is finishing.
        if (viewModel.storyPagerViewModel2.isActive || viewModel.requireActivity().isFinishing) return
        val adapter = viewModel.pagerAdapter
        val pages = adapter?.pages
        val index = if (pages != null) {
            // indexOfFirst gives -1 when no page has this story's id.
            pages.indexOfFirst { it.id == item.story.id }
        } else 0
        // Jumps straight to the page, without animation.
        viewModel.navigateToPage(index, smoothScroll = false)
    }
}
