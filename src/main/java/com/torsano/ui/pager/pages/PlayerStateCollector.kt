/*
 * Turns player playback states into page view-model updates; only ENDED and BUFFERING have
 * effects, and every other state is ignored.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.customviews.PlaybackState

internal class PlayerStateCollector(
    private val viewModel: PageViewModel2,
) {

    suspend fun emit(playerState: PlaybackState) {
        when (playerState) {
            // Progress is set to full before the page advances with the auto-playback reason, so
            // the finished page shows as complete.
            PlaybackState.ENDED -> {
                viewModel.setProgress(1.0f)
                viewModel.pageNavigator.next(OpenedReason.STORY_AUTO_PLAYBACK)
            }
            PlaybackState.BUFFERING -> {
                viewModel.isBuffering.value = true
                viewModel.isPlaying.value = false
            }
            else -> {
                // Do nothing
            }
        }
    }
}
