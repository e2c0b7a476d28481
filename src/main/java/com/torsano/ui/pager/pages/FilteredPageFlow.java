/*
 * Cold flow that, on each collect, subscribes to the wrapped StateFlow and feeds its values
 * through a PageIdMatchCollector. That collector is built from the downstream collector and the
 * filter view model.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FilteredPageFlow implements Flow

{


    public FilteredPageFlow(StateFlow flow , BasePageViewModel filter) {
        this.flow = flow;
        this.filter = filter;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // When the upstream collect suspends, its marker is returned as-is so the caller's
        // coroutine suspends too; a direct return yields Unit.
        final Object collectRes = flow.collect(new PageIdMatchCollector(collector,filter),continuation);
        if(collectRes == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectRes;
        }
        return Unit.INSTANCE;
    }
    public final StateFlow flow;
    public final BasePageViewModel filter;
}
