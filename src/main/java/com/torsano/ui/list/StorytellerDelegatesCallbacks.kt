package com.torsano.ui.list

import com.torsano.ui.common.DataLoadComplete
import com.torsano.ui.common.DataLoadStarted
import com.torsano.ui.common.PagerActivityEvent
import com.torsano.ui.common.PlayerDismissed
import com.torsano.ui.common.StoryEvent

/**
 * The callbacks that pass a stories list's events on to its [StorytellerListViewDelegate]; with
 * no delegate the events are dropped.
 */
internal object StorytellerDelegatesCallbacks {

    fun onPagerActivityEventCallback(delegate: StorytellerListViewDelegate? = null): (PagerActivityEvent) -> Unit = { event ->
        when (event) {
            is PlayerDismissed -> delegate?.onPlayerDismissed()
        }
    }

    fun onStoryEventCallback(delegate: StorytellerListViewDelegate?): (StoryEvent) -> Unit = { event ->
        when (event) {
            is DataLoadStarted -> delegate?.onDataLoadStarted()
            is DataLoadComplete -> delegate?.onDataLoadComplete(event.success, event.error, event.dataCount)
        }
    }
}
