/*
 * Flow adapter whose collect runs the wrapped Flow and hands each value to a TrueFilterCollector
 * wrapping the downstream collector. Nothing runs until collect is called.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final  class MappedPageFlow implements Flow

{


    public MappedPageFlow(Flow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // COROUTINE_SUSPENDED is passed up untouched so suspension propagates to the caller; a
        // direct return means the upstream finished, and Unit is returned.
        Object collectResult = flow.collect(new TrueFilterCollector(collector),continuation);

        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ) {
            return collectResult;
        }

        return Unit.INSTANCE;
    }
    public final Flow flow;
}
