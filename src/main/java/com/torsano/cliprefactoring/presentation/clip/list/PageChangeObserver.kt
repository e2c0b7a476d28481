/*
 * Coroutine body that turns the pager's current page into a snapshotFlow, which emits the page and
 * then each change of it. Each value goes to a PagerEndCollector built with the list state, pager
 * state and listener; collect suspends until the scope is cancelled.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class PageChangeObserver(
  private val pagerState: PagerState,
  private val pageChangeHandler: ClipListState,
  private val scrollListener: LoadClipsIfNeeded
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    snapshotFlow(CurrentPageSupplier(pagerState))
        .collect(PagerEndCollector(pageChangeHandler, pagerState, scrollListener))
  }
}
