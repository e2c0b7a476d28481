/*
 * Bundles the pager state, coroutine scope and focus holder that the page-scroll actions read.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import com.torsano.ui.tv.ClipTvFocusHolder
import kotlinx.coroutines.CoroutineScope

internal data class PagerDpadEventResolver(
    val pagerState: PagerState,
    val coroutineScope: CoroutineScope,
    val clipTvFocusHolder: ClipTvFocusHolder,
) {
    /**
     * Returns false during a scroll; otherwise true unless on the last page, so with 5 pages page
     * 4 gives false.
     */
    fun hasNextPage() = if (pagerState.isScrollInProgress) {
        false
    } else {
        pagerState.currentPage < pagerState.pageCount - 1
    }
}
