/*
 * Flow adapter that, on each collect, wraps the downstream collector in a PageUnitCollector and
 * collects the source flow into it.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowWrapper implements Flow {
    public final Flow source;

    public FlowWrapper(Flow nodeState) {
        this.source = nodeState;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // Returning the suspension marker unchanged keeps the caller suspended until the source
        // finishes; otherwise Unit is returned.
        Object collect = this.source.collect(new PageUnitCollector(collector), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
