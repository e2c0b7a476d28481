/*
 * Launches a coroutine on the given scope: if the pager already shows page 0, onComplete runs;
 * otherwise it animates the scroll to page 0 and onComplete is not called.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageZeroLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val onComplete: () -> Unit
): () -> Unit {
    override fun invoke() {
        scope.launch {
            if (pagerState.currentPage == 0) {
                onComplete()
            } else {
                pagerState.animateScrollToPage(0)
            }
        }
    }
}
