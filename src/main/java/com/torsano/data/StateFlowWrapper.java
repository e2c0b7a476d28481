/*
 * Flow that collects a MutableStateFlow through a ComponentListMapper wrapping the downstream
 * collector.
 */
package com.torsano.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowWrapper implements Flow {
    public final MutableStateFlow stateFlow;

    public StateFlowWrapper(MutableStateFlow mutableStateFlow) {
        this.stateFlow = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // StateFlow collection delivers the current value first and never completes on its own, so
        // the mapper sees the present state at once and this call stays suspended.
        Object collect = this.stateFlow.collect(new ComponentListMapper(collector), $completion);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
