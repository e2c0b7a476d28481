/*
 * D-pad handler for moving to the next page. When a next page exists it refocuses the pager,
 * launches the scroll and runs onAction, then returns whether it acted.
 */
package com.torsano.ui.tv.videopager

import kotlinx.coroutines.launch

internal class ScrollToNextAction(
    private val pageController: PagerDpadEventResolver,
    private val onAction: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (pageController.hasNextPage()) {
            pageController.clipTvFocusHolder.pagerFocusRequester.requestFocus()
            pageController.coroutineScope.launch {
                NextPageScrollCoroutine(pageController).invoke()
            }
        }
        // hasNextPage is evaluated a second time here, and this result alone decides the return
        // value and whether onAction runs.
        return pageController.hasNextPage().also { handled ->
            if (handled) {
                onAction()
            }
        }
    }
}
