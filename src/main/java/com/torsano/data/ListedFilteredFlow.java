/*
 * Flow adapter that collects its source through a PairFilterCollector, which receives the
 * downstream collector, the stored StorytellerViewModel and the list fixed at construction.
 */
package com.torsano.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListedFilteredFlow implements Flow {
    public final Flow source;
    public final StorytellerViewModel mapper;
    public final List list;

    public ListedFilteredFlow(Flow source, StorytellerViewModel mapper, List list) {
        this.source = source;
        this.mapper = mapper;
        this.list = list;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // Each collect call builds a new collector, but every one of them gets the same view model
        // and the same list reference.
        Object collect = this.source.collect(new PairFilterCollector(collector, this.mapper, this.list), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
