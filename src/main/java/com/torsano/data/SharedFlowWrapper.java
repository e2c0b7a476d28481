/*
 * Flow that collects a SharedFlow through a PreloadEventFilter wrapping the downstream collector.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class SharedFlowWrapper implements Flow {
    public final SharedFlow sharedFlow;

    public SharedFlowWrapper(SharedFlow sharedFlow) {
        this.sharedFlow = sharedFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // Collecting a SharedFlow never completes normally, so this call stays suspended until the
        // collecting coroutine is cancelled.
        Object collect = this.sharedFlow.collect(new PreloadEventFilter(collector), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
