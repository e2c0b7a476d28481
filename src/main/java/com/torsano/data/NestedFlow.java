/*
 * Outer stage over a FilteredFlow: each collect wraps the downstream collector in a
 * NestedCollector, forming a WrappedFlow, FilteredFlow, NestedFlow chain.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NestedFlow implements Flow {
    public final FilteredFlow source;

    public NestedFlow(FilteredFlow filteredFlow) {
        this.source = filteredFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // Passes the suspension marker through, otherwise Unit.
        Object collect = this.source.collect(new NestedCollector(collector), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
