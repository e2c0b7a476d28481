package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState

/**
 * Current page reporter: fires [onPageReported] with the current pager page.
 */
internal inline fun CurrentPageReporter(
    crossinline onPageReported: (Int) -> Unit,
    pagerState: PagerState,
) = suspend {
    // currentPage is read when the returned lambda runs, not when built.
    onPageReported(pagerState.currentPage)
}
