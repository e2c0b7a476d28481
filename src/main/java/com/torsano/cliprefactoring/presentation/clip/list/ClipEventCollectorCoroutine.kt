/*
 * Collects every event from the holder's events shared flow through a PullToRefreshCollector
 * wrapping the resetter, so run suspends until its coroutine is cancelled.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import kotlinx.coroutines.flow.asSharedFlow

internal class ClipEventCollectorCoroutine(
    val eventSource: ClipStateHolder,
    private val resetter: ResetClipFeedOnOpen,
) {
    suspend fun run() {
        eventSource.events
            .asSharedFlow()
            .collect(PullToRefreshCollector(resetter))
    }
}
