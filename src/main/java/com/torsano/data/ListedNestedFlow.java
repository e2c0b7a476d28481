/*
 * Flow stage that collects a NestedMappedFlow, which is itself built on ListedFilteredFlow,
 * through a NestedListCollector given the downstream collector, the StorytellerViewModel and the
 * list.
 */
package com.torsano.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListedNestedFlow implements Flow {
    public final NestedMappedFlow source;
    public final StorytellerViewModel mapper;
    public final List list;

    public ListedNestedFlow(NestedMappedFlow source, StorytellerViewModel mapper, List list) {
        this.source = source;
        this.mapper = mapper;
        this.list = list;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // Nothing is read from the source until this flow is collected, because the source is
        // collected only inside this call.
        Object collect = this.source.collect(new NestedListCollector(collector, this.mapper, this.list), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
