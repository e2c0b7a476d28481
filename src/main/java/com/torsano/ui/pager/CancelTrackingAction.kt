/*
 * Stops every coroutine in the view model's own scope, then marks playback as paused.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.cancel

internal class CancelTrackingAction(val trackingState: StoryPagerViewModel) {

    suspend operator fun invoke(unit: Unit) {
        trackingState.ownScope.cancel()
        trackingState.isPausedState.value = true
    }
}
