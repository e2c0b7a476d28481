/*
 * Exposes the pager's current page as a function, used as PageChangeObserver's snapshotFlow
 * source.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageSupplier(private val pagerState: PagerState) : () -> Int {
  override fun invoke(): Int = pagerState.currentPage
}
