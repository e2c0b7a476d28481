/*
 * Sets the progress source's running flag and offers the same value, without suspending, to
 * resumeSignals.
 */
package com.torsano.ui.pager.pages

internal class PlaybackStateSender(private val owner: StoryPageViewModel2) {
    suspend operator fun invoke(shouldRun: Boolean) {
        owner.progressSource.apply {
            this.running = shouldRun
            this.resumeSignals.trySend(shouldRun)
        }
    }
}
