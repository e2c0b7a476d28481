/*
 * On activation, stops the image view model's progress source and, unless the story is resumed,
 * rewinds its position to zero.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.pager.StoryPageViewModel

internal class PlaybackResetCollector(
    private val viewModel: ImageViewModel,
    private val storyViewModel: StoryPageViewModel,
) {
    suspend operator fun invoke(isActive: Boolean) {
        if (isActive) {
            val progressSource = viewModel.progressSource
            progressSource.isPlaying = false
            // trySend does not suspend; if the channel cannot take the value it reports failure
            // instead of waiting.
            progressSource.playingChannel.trySend(false)
            if (!storyViewModel.resumedFlow.value) {
                viewModel.progressSource.position = 0L
            }
        }
    }
}
