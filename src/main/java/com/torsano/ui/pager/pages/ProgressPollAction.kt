/*
 * Callback for a page's ticker progress: it pushes the current progress to the story view model
 * and, once progress reaches 1, moves to the next page and stops the ticker.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.progress.sources.TickerProgress

internal class ProgressPollAction(
    private val storyViewModel: StoryViewModel,
    private val progressSource: TickerProgress,
    private val pageId: String,
    private val viewModel: StoryPageViewModel,
) : () -> Unit {

    override fun invoke() {
        // check throws IllegalStateException when the story view model rejects the update.
        check(
            storyViewModel.emitPageProgress(
                progressSource.progress,
                pageId
            )
        ) { "Check failed. progressUpdateRequests for poll pageId=$pageId" }
        // On completion, running is cleared and false is sent on resumeSignals; trySend does not
        // suspend.
        if (progressSource.progress >= 1.0f) {
            viewModel.pageNavigator.goToNext(OpenedReason.STORY_AUTO_PLAYBACK)
            progressSource.running = false
            progressSource.resumeSignals.trySend(false)
        }
    }
}
