/*
 * Handles one playback position report for a page. When the page is not visible it logs and
 * returns false. Otherwise it stores positions below 1.0 and publishes a PageProgressUpdate to the
 * story's page event flow, returning the emit result.
 */
package com.torsano.ui.pager.pages

import com.torsano.data.platform.log
import com.torsano.ui.pager.PageProgressUpdate

class PlaybackPositionLambda(private val viewModel: PageViewModel2) : Function1<Float, Boolean> {
    override operator fun invoke(position: Float): Boolean {
        if (!viewModel.isVisible.value) {
            viewModel.logTag.log("position should be updated only if player is fully visible in pager")
            return false
        }

        // Positions of 1.0 or more are still published but not stored; for example, 0.4 is stored
        // and 1.0 is not.
        if (position < 1.0f) {
            viewModel.updatePosition(position)
        }

        val storyViewModel = viewModel.storyViewModel
        // Prefer the measured playback time; fall back to the page's own duration.
        val elapsed = viewModel.playbackTimer.elapsedMillis()?.toFloat()
        val pageId = viewModel.pageId
        // tryEmit never suspends and returns false when the flow cannot accept the update
        // immediately.
        return storyViewModel.pageEventFlow
            .tryEmit(
                PageProgressUpdate(
                    position,
                    elapsed ?: storyViewModel.storyState.page.value.duration,
                    pageId
                )
            )
    }
}
