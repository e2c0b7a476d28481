/*
 * Reports the ticker's progress to both view models and, once it reaches 1.0, stops the ticker and
 * opens the story for auto playback.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.pager.progress.sources.TickerProgress

class ProgressCompletionAction(
    private val owner: StoryPageViewModel2,
    private val progressSource: TickerProgress,
    private val storyViewModel: StoryPageViewModel,
    private val pageId: String,
) {
    operator fun invoke() {
        owner.updateProgress(progressSource.progress())
        storyViewModel.emitPageProgress(progressSource.progress(), pageId)

        // Uses >= so that a value past the end, such as 1.02, still completes.
        if (progressSource.progress() >= 1.0f) {
            progressSource.isPlaying = false
            progressSource.playingChannel.trySend(false)
            owner.storyOpener.open(OpenedReason.STORY_AUTO_PLAYBACK)
        }
    }
}
