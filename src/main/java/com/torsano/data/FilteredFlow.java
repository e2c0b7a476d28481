/*
 * Flow that collects a WrappedFlow and routes every value through a FallbackClipComparator, built
 * from the downstream collector and the stored StorytellerViewModel.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final WrappedFlow source;
    public final StorytellerViewModel mapper;

    public FilteredFlow(WrappedFlow wrappedFlow, StorytellerViewModel context) {
        this.source = wrappedFlow;
        this.mapper = context;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // A new FallbackClipComparator is made for each collect call; the suspension marker passes
        // through, and otherwise Unit completes collection.
        Object collect = this.source.collect(new FallbackClipComparator(collector, this.mapper), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
