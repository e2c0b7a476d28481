/*
 * Flow that subscribes to the wrapped StateFlow on each collect and routes every value through a
 * StoryIdMatchCollector. That collector is built from the downstream collector and the
 * EngagementPageFragment held in binding.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public  final class PageBindingFlow implements Flow
{

    public final EngagementPageFragment binding;
    public PageBindingFlow(StateFlow flow, EngagementPageFragment binding) {
        this.flow = flow;
        this.binding=binding;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A suspended upstream collect yields COROUTINE_SUSPENDED, which is handed back so the
        // coroutine resumes later; any other return becomes Unit.
        final Object collectResult= flow.collect(new StoryIdMatchCollector(collector,binding),continuation);
        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }
    public final StateFlow flow;
}
