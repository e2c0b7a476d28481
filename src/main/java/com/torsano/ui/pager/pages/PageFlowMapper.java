/*
 * Flow that collects the wrapped Flow through a ProgressScalingCollector. That collector is built
 * from the downstream collector and the mapper view model, and each collect call starts a new
 * upstream collection.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PageFlowMapper implements Flow {

    public final BasePageViewModel mapper;
    public final Flow flow ;

    public PageFlowMapper(Flow flow,BasePageViewModel mapper) {
        this.flow=flow;
        this.mapper=mapper;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
       // The upstream's suspension marker is forwarded unchanged so the caller suspends as well;
       // when collection returns directly, Unit is the result.
       final Object collectResult = flow.collect(new ProgressScalingCollector(collector,mapper),continuation);

        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }
}
