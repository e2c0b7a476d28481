/*
 * Flow stage on top of NestedFlow that routes values through a StoryPageMapper, built from the
 * downstream collector, the StorytellerViewModel and the list.
 */
package com.torsano.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NestedListedFlow implements Flow {
    public final NestedFlow source;
    public final StorytellerViewModel mapper;
    public final List list;

    public NestedListedFlow(NestedFlow source, StorytellerViewModel mapper, List list) {
        this.source = source;
        this.mapper = mapper;
        this.list = list;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // A new StoryPageMapper is made per collect call; the suspension marker is returned
        // unchanged, and otherwise Unit is returned.
        Object collect = this.source.collect(new StoryPageMapper(collector, this.mapper, this.list), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
