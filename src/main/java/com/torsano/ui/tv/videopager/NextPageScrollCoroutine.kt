/*
 * Suspends while the holder's pager animates one page forward from the current page, for example
 * from 2 to 3.
 */
package com.torsano.ui.tv.videopager

internal class NextPageScrollCoroutine(
    val holder: PagerDpadEventResolver,
) {
    suspend operator fun invoke() = with(holder) {
        val nextPage = pagerState.currentPage + 1
        pagerState.animateScrollToPage(nextPage)
    }
}
