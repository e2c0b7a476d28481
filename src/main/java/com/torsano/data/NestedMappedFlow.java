/*
 * Flow stage over a ListedFilteredFlow that wraps the downstream collector in a MappedCollector
 * together with the stored StorytellerViewModel.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NestedMappedFlow implements Flow {
    public final ListedFilteredFlow source;
    public final StorytellerViewModel mapper;

    public NestedMappedFlow(ListedFilteredFlow listedFilteredFlow, StorytellerViewModel mapper) {
        this.source = listedFilteredFlow;
        this.mapper = mapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // Each collection builds its own MappedCollector; the suspension marker passes through,
        // and otherwise Unit is returned.
        Object collect = this.source.collect(new MappedCollector(collector, this.mapper), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
