package com.torsano.ui.list.delegate

import com.torsano.ui.common.DataLoadStarted
import com.torsano.ui.common.DataLoadComplete
import com.torsano.ui.common.StoryEvent
import com.torsano.ui.list.StorytellerListViewDelegate

import javax.inject.Inject

internal class ClipEventHandlingImpl @Inject constructor() : ClipEventHandling {

    override fun handle(event: StoryEvent, delegate: StorytellerListViewDelegate?) {
        // Only these two events reach the delegate; any other StoryEvent is ignored, and a
        // null delegate makes every branch a no-op.
        when (event) {
            is DataLoadComplete -> {
                delegate?.onDataLoadComplete(event.success, event.error, event.dataCount)
            }

            DataLoadStarted -> {
                delegate?.onDataLoadStarted()
            }

            else -> {
                // No - op
            }
        }
    }
}
