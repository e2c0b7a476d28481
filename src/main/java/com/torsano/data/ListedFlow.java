/*
 * Flow built on an AdSessionIdProvider: collecting it collects that provider through a
 * ListedMappedCollector, which holds the downstream collector, the StorytellerViewModel and the
 * given list.
 */
package com.torsano.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListedFlow implements Flow {
    public final AdSessionIdProvider source;
    public final StorytellerViewModel mapper;
    public final List list;

    public ListedFlow(AdSessionIdProvider source, StorytellerViewModel mapper, List list) {
        this.source = source;
        this.mapper = mapper;
        this.list = list;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // A new collector is created for every collect call; a suspended source returns its
        // marker, and a completed one returns Unit.
        Object collect = this.source.collect(new ListedMappedCollector(collector, this.mapper, this.list), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

}
