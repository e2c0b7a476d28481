/*
 * Adapts a storyteller list's load callbacks into a loading flag and an empty flag, with the same
 * behavior as ListViewLoadingDelegate. Loading is set true on start; on completion the empty
 * report comes first, then loading turns false.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.list.StorytellerListViewDelegate

class LoadingListDelegate(
  private val onLoadingChanged: (Boolean) -> Unit,
  private val onLoadingFinished: (Boolean) -> Unit
) : StorytellerListViewDelegate {
  override fun onDataLoadComplete(success: Boolean, error: StorytellerError?, dataCount: Int) {
    // Reports whether dataCount is 0, not the success flag; loading clears only after this report.
    onLoadingFinished(dataCount == 0)
    onLoadingChanged(false)
  }

  /**
   * Dismissal and tap events need no state change, so these bodies stay empty.
   */
  override fun onPlayerDismissed() {}

  override fun onDataLoadStarted() {
    onLoadingChanged(true)
  }

  override fun onTileTapped(tileType: StorytellerTileType) {}
}
