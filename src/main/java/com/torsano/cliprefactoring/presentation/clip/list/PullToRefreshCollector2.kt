/*
 * Returns a suspend block that reports a pull-to-refresh, then collects shared events until
 * cancelled, since shared-flow collection never completes.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.domain.entities.OpenedReason
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Pull-to-refresh: fires onRefreshStarted and onOpened, then collects the shared events.
 */
internal inline fun PullToRefreshCollector2(
    crossinline onRefreshStarted: () -> Unit,
    crossinline onOpened: (OpenedReason) -> Unit,
    sharedState: ClipStateHolder,
    crossinline onCollected: () -> Unit,
) = suspend {
    onRefreshStarted()
    onOpened(OpenedReason.PULL_TO_REFRESH)
    // The two callbacks above run once per launch, before any event arrives; onCollected is
    // reached through ClipEventCollector.
    sharedState.events.asSharedFlow().collect(
        ClipEventCollector { onCollected() }
    )
}
