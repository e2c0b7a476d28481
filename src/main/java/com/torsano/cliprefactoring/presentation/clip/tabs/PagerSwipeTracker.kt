package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.torsano.domain.entities.OpenedReason

/**
 * Handles a pager page change: unless the change was already handled, marks
 * it as a swipe and records whether page 1 is showing; then, when the pager
 * has two pages, passes the current page to the [SelectTabAction].
 */
internal class PagerSwipeTracker(
    private val pagerState: PagerState,
    private val onPageSettled: SelectTabAction,
    private val isSwipeHandled: MutableState<Boolean>,
    private val openedReasonState: MutableState<OpenedReason>,
    private val isFirstPageState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // When the flag is true, the swipe bookkeeping is skipped for this one change.
        if (!isSwipeHandled.value) {
            openedReasonState.value = OpenedReason.SWIPE
            isFirstPageState.value = pagerState.currentPage == 1
        }
        // Resetting the flag makes the next change count as a swipe.
        isSwipeHandled.value = false

        // Only a two-page pager forwards the page. The flags above still update for other page
        // counts.
        if (pagerState.pageCount == 2) {
            onPageSettled(pagerState.currentPage)
        }
    }
}
