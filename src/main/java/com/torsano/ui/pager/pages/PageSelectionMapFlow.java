/*
 * Flow that collects the wrapped StateFlow through a SameIdFilterCollector made from the
 * downstream collector and an ImagePageFragment2. The fragment is held in the field named source,
 * while the upstream is held in flow.
 */
package com.torsano.ui.pager.pages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class PageSelectionMapFlow implements Flow {


    public PageSelectionMapFlow(StateFlow flow, ImagePageFragment2 fragment) {
        this.flow = flow;
        this.source = fragment;
    }

    @Override
    public final Object collect(final FlowCollector collector, Continuation continuation) {
        // Forwarding the suspended marker lets the caller's coroutine pause along with the
        // upstream; a direct return produces Unit.
        final Object collectRes = flow.collect(new SameIdFilterCollector(collector,source),continuation);
        if(collectRes == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return collectRes;
        }
        return Unit.INSTANCE;
    }

    public final ImagePageFragment2 source;
    public final StateFlow flow;
}
