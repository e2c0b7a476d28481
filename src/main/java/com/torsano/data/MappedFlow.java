/*
 * Flow that collects a StateFlowAdapter through a SecondaryClipComparator, which wraps the
 * downstream collector and the StorytellerViewModel received as pathPrefix.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final StateFlowAdapter source;
    public final StorytellerViewModel mapper;

    public MappedFlow(StateFlowAdapter stateFlowAdapter, StorytellerViewModel pathPrefix) {
        this.source = stateFlowAdapter;
        this.mapper = pathPrefix;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // The comparator is rebuilt per collect call; the suspension marker is returned as is, and
        // otherwise Unit is returned.
        Object collect = this.source.collect(new SecondaryClipComparator(collector, this.mapper), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
