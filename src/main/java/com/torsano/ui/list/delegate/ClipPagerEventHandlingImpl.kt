/*
 * Turns pager events into delegate callbacks: only PlayerDismissed reaches the delegate, as
 * onPlayerDismissed.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common.PagerActivityEvent
import com.torsano.ui.common.PlayerDismissed
import com.torsano.ui.list.StorytellerListViewDelegate

import javax.inject.Inject

internal class ClipPagerEventHandlingImpl @Inject constructor() : ClipPagerEventHandling {

    override fun handle(event: PagerActivityEvent, delegate: StorytellerListViewDelegate?) {
        // Other event types are dropped, and a null delegate makes the call a no-op.
        when (event) {
            is PlayerDismissed -> {
                delegate?.onPlayerDismissed()
            }

            else -> {
                // No - op
            }
        }
    }
}
