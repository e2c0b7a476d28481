/*
 * Wraps a Flow so that each collect subscribes upstream and passes values through a
 * BooleanFilterCollector around the downstream collector.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PageFlowWrapper implements Flow {

    public PageFlowWrapper(Flow flow) {
        this.flow=flow;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        // COROUTINE_SUSPENDED goes back to the caller as-is so the suspension carries through; a
        // normal return gives Unit.
        Object collectResult = flow.collect(new BooleanFilterCollector(collector),continuation);

        if (collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ) {
            return collectResult;
        }

        return Unit.INSTANCE;
    }

    public final Flow flow ;
}
