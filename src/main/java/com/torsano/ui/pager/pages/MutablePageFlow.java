/*
 * Collects the wrapped MutableStateFlow through a NotNullToBooleanCollector around the downstream
 * collector, opening a fresh upstream subscription for every collect call. The state flow is only
 * read here, never written.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MutablePageFlow implements Flow

{
    public MutablePageFlow(final MutableStateFlow flow) {
        this.flow=flow;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Returning the suspension marker unchanged keeps this call suspendable; otherwise the
        // result is Unit.
        final Object collectResult = flow.collect(new NotNullToBooleanCollector(collector),continuation);
        if(collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectResult;
        }
        return Unit.INSTANCE;
    }
    public final MutableStateFlow flow;
}
