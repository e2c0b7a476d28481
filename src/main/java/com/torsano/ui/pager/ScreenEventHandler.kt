/*
 * Handles screen events for the story pager.
 */
package com.torsano.ui.pager

import com.torsano.ui.pager.screenevents.DismissScreen
import com.torsano.ui.pager.screenevents.ScreenEvent

internal class ScreenEventHandler(private val viewModel: StoryPagerViewModel) {
    suspend fun handle(event: ScreenEvent) {
        // DismissScreen is the only case. Any other ScreenEvent falls through with no effect.
        when (event) {
            is DismissScreen -> {
                // The coordinator is acquired with the request id before the view model is asked
                // to finish with that same id.
                viewModel.dismissCoordinator.acquire(event.requestId)
                viewModel.onRequestFinish(
                    animated = event.animated,
                    reason = event.reason,
                    requestId = event.requestId
                )
            }
        }
    }
}
