/*
 * Flow that subscribes to the wrapped StateFlow on collect and passes each value through a
 * StoryIdFilterCollector. That collector is built from the downstream collector and the view model
 * that the constructor stores as filter.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public  final class PageStateFilterFlow implements Flow

{

    public PageStateFilterFlow(final StateFlow flow, final BasePageViewModel viewModel) {
        this.flow = flow;
        this.filter = viewModel;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // If the upstream collect suspends, the COROUTINE_SUSPENDED marker is returned so the
        // caller suspends too; a finished collection returns Unit.
        final Object collectResult = flow.collect(new StoryIdFilterCollector(collector,filter),continuation);
        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }
    public final BasePageViewModel filter;
    public final StateFlow flow;
}
