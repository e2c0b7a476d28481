/*
 * Layers a PageCollectorAdapter over a PageStateMutableFlow. Each value from the underlying
 * MutableStateFlow therefore passes through the PollIndexCollector first and the adapter second
 * before it reaches the downstream collector.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformedPageFlow implements Flow
{
    public TransformedPageFlow(PageStateMutableFlow pageState) {
        this.source = pageState;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Delegating to source.collect starts a new upstream subscription on every collect; its
        // suspension marker is returned unchanged, and any normal return gives Unit.
        Object collectResult = source.collect(new PageCollectorAdapter(collector),continuation);
        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }

    public final PageStateMutableFlow source;

}
