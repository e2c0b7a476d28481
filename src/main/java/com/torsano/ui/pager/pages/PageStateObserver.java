/*
 * Flow that, on collect, subscribes to the wrapped StateFlow and sends each value through a
 * FilteringCollector around the downstream collector.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class PageStateObserver implements Flow {
    public PageStateObserver(final StateFlow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        Object collectResult = this.flow.collect(new FilteringCollector(flowCollector), continuation);
        // The ternary passes COROUTINE_SUSPENDED through so suspension propagates, and replaces
        // any other return value with Unit.
        return collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collectResult : Unit.INSTANCE;
    }

    public final StateFlow flow;
}
