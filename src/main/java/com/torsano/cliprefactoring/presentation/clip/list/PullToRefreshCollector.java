/*
 * Turns each emission of a pull-to-refresh flow into a feed reset, passing PULL_TO_REFRESH as the
 * opened reason.
 */
package com.torsano.cliprefactoring.presentation.clip.list;

import com.torsano.domain.entities.OpenedReason;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PullToRefreshCollector implements FlowCollector {
    public final ResetClipFeedOnOpen onRefresh;

    public PullToRefreshCollector(ResetClipFeedOnOpen refreshAction) {
        this.onRefresh = refreshAction;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value is ignored, so every emission triggers a reset.
        this.onRefresh.invoke(OpenedReason.PULL_TO_REFRESH);
        return Unit.INSTANCE;
    }
}
