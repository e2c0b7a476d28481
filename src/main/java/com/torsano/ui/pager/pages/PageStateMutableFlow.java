/*
 * Flow that collects the wrapped MutableStateFlow through a PollIndexCollector built from the
 * downstream collector and the StoryPageViewModel. TransformedPageFlow wraps an instance of this
 * class and adds one more collector layer on top.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PageStateMutableFlow implements Flow

{

    public PageStateMutableFlow(MutableStateFlow flow, StoryPageViewModel stateHolder) {
        this.flow = flow;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Returns the upstream's suspension marker untouched so the enclosing coroutine suspends,
        // and returns Unit when the upstream returns directly.
        final Object collectResult= flow.collect(new PollIndexCollector(collector,stateHolder),continuation);
        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }
    public final StoryPageViewModel stateHolder;
    public final MutableStateFlow flow;
}
