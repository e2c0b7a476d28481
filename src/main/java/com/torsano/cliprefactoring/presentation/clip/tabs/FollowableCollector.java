/*
 * Triggers a refresh of the held FollowableLayoutController each time the upstream flow emits,
 * ignoring the emitted value itself.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs;

import com.torsano.ui.util.followablelayout.FollowableLayoutController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class FollowableCollector implements FlowCollector {
    public final FollowableLayoutController followableLayout;

    @Override
    public final Object emit(Object obj, Continuation $completion) {
        // Passing $completion lets refresh suspend; the suspension marker is returned unchanged so
        // the caller resumes later, and otherwise Unit marks the emission handled.
        Object refresh = this.followableLayout.refresh($completion);
        return refresh == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? refresh : Unit.INSTANCE;
    }

    public FollowableCollector(FollowableLayoutController followableLayoutController) {
        this.followableLayout = followableLayoutController;
    }
}
