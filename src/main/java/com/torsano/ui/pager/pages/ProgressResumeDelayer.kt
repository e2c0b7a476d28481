/*
 * For any non-null state, sets the remaining progress to 2500, but only while progress is running.
 */
package com.torsano.ui.pager.pages

internal class ProgressResumeDelayer(private val owner: StoryPageViewModel) {
    suspend operator fun invoke(state: String?) {
        if (state != null) {
            owner.progressSource.apply { if (running) setRemaining(2500) }
        }
    }
}
