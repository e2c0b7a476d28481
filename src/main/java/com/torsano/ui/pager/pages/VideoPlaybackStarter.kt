/*
 * Sets the progress source's running flag and resume signal, then loads media for a video page
 * when starting, or prepares the player when stopping.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.customviews.ActionEvent

internal class VideoPlaybackStarter(
    private val owner: StoryPageViewModel,
    private val storyId: String
) {
    suspend operator fun invoke(shouldRun: Boolean) {
        owner.progressSource.apply {
            this.running = shouldRun
            this.resumeSignals.trySend(shouldRun)
        }
        if (shouldRun && owner.page.isVideo()) {
            owner.storytellerPlayer.loadMedia(storyId, 1, false, ActionEvent.Default)
        } else if (owner.isPlaying.value) {
            owner.storytellerPlayer.prepare(null, ActionEvent.Default)
        }
    }
}
