package com.torsano.ui.pager.pages

internal class PlaybackStateSender(private val owner: StoryPageViewModel2) {
    suspend operator fun invoke(it: Boolean) {
        owner.progressSource.apply {
            this.running = it
            // Non-suspending; a refused signal is dropped while running still changes.
            this.resumeSignals.trySend(it)
        }
    }
}
