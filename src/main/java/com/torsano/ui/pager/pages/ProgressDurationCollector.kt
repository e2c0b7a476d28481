/*
 * When the page becomes active, halts its progress source and, if the story is not resumed,
 * restarts a video from 0 and resets elapsed time and duration.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.pager.StoryViewModel

internal class ProgressDurationCollector(
    private val viewModel: StoryPageViewModel,
    private val storyViewModel: StoryViewModel,
) {
    suspend operator fun invoke(isActive: Boolean) {
        if (isActive) {
            val progressSource = viewModel.progressSource
            progressSource.running = false
            progressSource.resumeSignals.trySend(false)
            if (!storyViewModel.resumedFlow.value) {
                if (viewModel.page.isVideo() && viewModel.restartOnShow.value) {
                    viewModel.storytellerPlayer.seekTo(0L)
                }
                val timedProgress = viewModel.progressSource
                timedProgress.elapsed = 0L
                // Duration is the page's duration times 1000, so a page duration of 5 gives 5000.
                timedProgress.duration = viewModel.page.duration * 1000L
            }
        }
    }
}
