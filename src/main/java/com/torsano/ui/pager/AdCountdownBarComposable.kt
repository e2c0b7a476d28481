/*
 * Renders the story ad countdown bar from the story view model's UI state, and only while that
 * state reports itself visible.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.torsano.ui.pager.progress.StoryAdCountdownBar

internal class AdCountdownBarComposable(private val host: StoryFragment) {
  @Composable internal operator fun invoke() {
    (host.storyViewModel.value.uiState.collectAsState().value).apply {
      if (visible) {
        StoryAdCountdownBar(this)
      }
    }
  }
}
