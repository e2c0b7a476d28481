package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.list.StorytellerListViewDelegate

class ListViewLoadingDelegate(
  private val onLoadingChanged: (Boolean) -> Unit,
  private val onLoadingFinished: (Boolean) -> Unit
) : StorytellerListViewDelegate {
  override fun onDataLoadComplete(success: Boolean, error: StorytellerError?, resultCode: Int) {
    // The finish result is reported before loading turns false; success means resultCode 0.
    onLoadingFinished(resultCode == 0)
    onLoadingChanged(false)
  }

  override fun onPlayerDismissed() {}

  override fun onDataLoadStarted() { onLoadingChanged(true) }

  override fun onTileTapped(tileType: StorytellerTileType) {}
}
