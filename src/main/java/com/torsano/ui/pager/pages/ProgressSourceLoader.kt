/*
 * Polls the player's playback position through a ProgressPoller, and coroutineScope keeps this
 * call suspended until the poller's child coroutines finish.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.customviews.ProgressPoller
import com.torsano.ui.customviews.StorytellerPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ProgressSourceLoader(private val viewModel: PageViewModel2) {
    suspend operator fun invoke(owner: CoroutineScope) {
        coroutineScope {
            // Throws ClassCastException unless the player is a StorytellerPlayerView.
            ProgressPoller(
                player = viewModel.player as StorytellerPlayerView,
                pollingFunction = PlaybackPositionLambda(viewModel)
            ).invoke(this)
        }
    }
}
