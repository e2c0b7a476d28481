/*
 * Innermost stage of the FilteredFlow chain: collecting it collects the source flow through a
 * WrappedCollector around the downstream collector.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WrappedFlow implements Flow {
    public final Flow source;

    public WrappedFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // The suspension marker is returned unchanged; a finished source yields Unit.
        Object collect = this.source.collect(new WrappedCollector(collector), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
