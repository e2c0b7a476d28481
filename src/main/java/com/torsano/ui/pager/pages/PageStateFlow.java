/*
 * Flow whose collect subscribes to the wrapped StateFlow and routes each value through a
 * VoteCountFlowCollector. That collector is built from the downstream collector and the
 * StoryPageViewModel stateHolder, with one new upstream subscription per collect.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class PageStateFlow implements Flow
{
    public final StoryPageViewModel stateHolder;

    public final StateFlow flow;

    public PageStateFlow(final StateFlow flow,StoryPageViewModel stateHolder) {
        this.flow = flow;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector,final Continuation $completion) {

        // The marker check keeps suspension transparent: COROUTINE_SUSPENDED is handed back as-is,
        // and any direct completion maps to Unit.
        final Object collect = this.flow.collect(new VoteCountFlowCollector(flowCollector,stateHolder), $completion);
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }

        return Unit.INSTANCE;
    }
}
