/*
 * Suspends while the holder's pager animates one page back from the current page, for example from
 * 3 to 2.
 */
package com.torsano.ui.tv.videopager

internal class PreviousPageScrollCoroutine(
    val holder: PagerDpadEventResolver,
) {
    suspend operator fun invoke() = with(holder) {
        val previousPage = pagerState.currentPage - 1
        pagerState.animateScrollToPage(previousPage)
    }
}
