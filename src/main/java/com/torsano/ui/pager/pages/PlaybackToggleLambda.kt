/*
 * Suspend callback that starts or stops a video page's player collectors as its visibility
 * changes. When visible, it publishes the page URI and launches four collectors in viewModelScope.
 * Each one is stored in the view model's jobs map under a fixed key once any earlier job under
 * that key is cancelled. When hidden, it clears the URI and cancels and removes every stored job.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import com.torsano.ui.customviews.DefaultPlayer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlaybackToggleLambda(private val viewModel: VideoViewModel) : suspend (Boolean) -> Unit {
  override suspend fun invoke(visible: Boolean) {
    if (visible) {
      viewModel.uriFlow.value = viewModel.page.uri
      // Throws ClassCastException if the player view is not a DefaultPlayer.
      val playerView = viewModel.playerView as DefaultPlayer
      val loadingAndSpinnerJob = combine(
        playerView.playingFlow,
        playerView.loadingFlow,
        PlaybackFlagsHandler(viewModel)
      ).launchIn(viewModel.viewModelScope)
      // The new job is already launched before the old one under this key is cancelled, so both
      // can run briefly.
      viewModel.jobs["JOB_LOADING_AND_SPINNER"]?.cancel()
      viewModel.jobs["JOB_LOADING_AND_SPINNER"] = loadingAndSpinnerJob

      // These two collectors are stored in jobs, so the hidden branch cancels them.
      viewModel.jobs["JOB_PLAYBACK_END"]?.cancel()
      viewModel.jobs["JOB_PLAYBACK_END"] = playerView.playbackEndFlow.onEach(AutoPlaybackTrigger(viewModel)).launchIn(viewModel.viewModelScope)

      viewModel.jobs["JOB_PAGE_STATE"]?.cancel()
      viewModel.jobs["JOB_PAGE_STATE"] = PageStateChangesFlow(viewModel.pageState).onEach(PageStateHandler(viewModel)).launchIn(viewModel.viewModelScope)

      val playerStateJob = playerView.playerStateFlow.onEach(PlayerStateCollector(viewModel)).launchIn(viewModel.viewModelScope)
      viewModel.jobs["JOB_PLAYER_STATE"]?.cancel()
      viewModel.jobs["JOB_PLAYER_STATE"] = playerStateJob
    } else {
      viewModel.uriFlow.value = null
      viewModel.jobs.values.forEach { it.cancel() }
      viewModel.jobs.clear()
    }
  }
}
