/*
 * D-pad handler for moving back one page. It acts only when the pager is idle and not on the first
 * page, and then refocuses the pager, launches the scroll and runs onAction.
 */
package com.torsano.ui.tv.videopager

import kotlinx.coroutines.launch

internal class ScrollToPreviousAction(
    private val pageController: PagerDpadEventResolver,
    private val onAction: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        // On page 0 or during a scroll it returns false and neither scrolls nor calls onAction.
        return (!pageController.pagerState.isScrollInProgress && pageController.pagerState.currentPage != 0).also {
            if (it) {
                pageController.clipTvFocusHolder.pagerFocusRequester.requestFocus()
                pageController.coroutineScope.launch {
                    PreviousPageScrollCoroutine(pageController).invoke()
                }
            }
        }.also { handled ->
            if (handled) {
                onAction()
            }
        }
    }
}
