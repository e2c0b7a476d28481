package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState
import com.torsano.ui.util.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pager navigation effect: hands animations to the previous/next page to the scroll helper.
 */
internal inline fun PagerNavigationEffect(
    scrollHelper: ActionDispatcher?,
    scope: CoroutineScope,
    pagerState: PagerState,
) = suspend {
    // The first action targets the previous page and the second the next. currentPage is read when
    // the launched coroutine runs. A null helper skips both.
    scrollHelper?.dispatch(
        { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
        { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
    )
}
