/*
 * Flow that, whenever it is collected, subscribes to the wrapped StateFlow and feeds values
 * through a PercentageCollector. That collector is made from the downstream collector and the
 * StoryPageViewModel stateHolder, and every collect opens its own upstream subscription.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class PageSelectionFlow implements Flow {

    public PageSelectionFlow(final StateFlow flow, StoryPageViewModel stateHolder) {
        this.flow =flow;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object collect(final FlowCollector collector, final  Continuation continuation) {
        // The suspension marker from the upstream is returned unchanged so this call suspends with
        // it; otherwise the call completes with Unit.
        final Object collectResult = flow.collect(new PercentageCollector(collector,stateHolder), continuation);
        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }

    public final StoryPageViewModel stateHolder;

    public final StateFlow flow;
}
