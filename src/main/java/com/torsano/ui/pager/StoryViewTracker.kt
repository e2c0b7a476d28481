package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Per-scope tracking state of the story pager: how long it has been viewed, whether it started
 * muted and the page being tracked.
 */
internal class StoryViewTracker {
    /**
     * Viewing time: [elapsed] sums the finished runs; a run started at [startedAt] is open while
     * [isRunning].
     */
    class ViewTimer {
        var isRunning: Boolean = false
        var startedAt: Long = 0L
        var elapsed: Long = 0L
    }

    val viewTimer = ViewTimer()

    @Volatile
    var muteState: Boolean = false

    val trackedPage = MutableStateFlow<Page?>(null)
}
