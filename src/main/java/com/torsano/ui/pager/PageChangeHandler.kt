package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page

/**
 * Handles a page change: hides the page and, when the page actually changes,
 * dismisses a running ad countdown and resets the ad state.
 */
internal class PageChangeHandler(
    private val viewModel: StoryPageViewModel
) {

    suspend fun handle(page: Page) {
        // Hidden on every call, even when the page id is unchanged.
        viewModel.pageVisibleFlow.value = false
        if (viewModel.currentPageId != page.id) {
            // A running countdown is dismissed only when moving to a non-ad page.
            if (!page.isAd && viewModel.uiState.value.isCountdownActive) {
                viewModel.dismissAd()
            }
            viewModel.adDismissed = false
            viewModel.currentPageId = page.id
        }
    }
}
