/*
 * Maps player flags to view model state; once playing or buffering, the video stops being pending.
 */
package com.torsano.ui.pager.pages

internal class PlaybackFlagsHandler(private val viewModel: PageViewModel2): suspend (Boolean, Boolean) -> Unit {
    override suspend fun invoke(isPlaying: Boolean, isBuffering: Boolean) {
        if (isBuffering || isPlaying) {
            viewModel.isVideoPending.value = false
        }
        // Playing while buffering gives false, so the state is true only when both differ.
        viewModel.isPlayingState.value = isPlaying && !isBuffering
    }
}
