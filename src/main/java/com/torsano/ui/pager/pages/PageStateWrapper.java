/*
 * Flow adapter that collects the wrapped StateFlow through a BooleanNegatingCollector wrapping the
 * downstream collector, starting afresh on every collect call.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class PageStateWrapper implements Flow
{


    public PageStateWrapper(final StateFlow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A suspended upstream returns COROUTINE_SUSPENDED, which must reach the caller unchanged;
        // any other outcome becomes Unit.
        Object collectResult = flow.collect(new BooleanNegatingCollector(collector),continuation);
        if( collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }

   public final StateFlow flow;
}
