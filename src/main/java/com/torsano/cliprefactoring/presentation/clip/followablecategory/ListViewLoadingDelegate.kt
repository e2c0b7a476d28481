/*
 * Turns list data-load callbacks into two boolean signals. Loading goes true when a load starts
 * and false when it completes, and completion also reports whether no items came back.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.list.StorytellerListViewDelegate

class ListViewLoadingDelegate(
  private val onLoadingChanged: (Boolean) -> Unit,
  private val onLoadingFinished: (Boolean) -> Unit
) : StorytellerListViewDelegate {
  override fun onDataLoadComplete(success: Boolean, error: StorytellerError?, dataCount: Int) {
    // The finish result is reported before loading turns false; it is whether dataCount is 0.
    onLoadingFinished(dataCount == 0)
    onLoadingChanged(false)
  }

  /**
   * Player dismissal and tile taps cause no state change here.
   */
  override fun onPlayerDismissed() {}

  override fun onDataLoadStarted() { onLoadingChanged(true) }

  override fun onTileTapped(tileType: StorytellerTileType) {}
}
