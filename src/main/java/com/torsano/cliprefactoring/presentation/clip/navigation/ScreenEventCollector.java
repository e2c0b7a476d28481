/*
 * Filters a flow of ScreenEvent values and passes the request id of DismissScreen events only to
 * ClipSelectionHandler.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation;

import com.torsano.ui.pager.screenevents.DismissScreen;
import com.torsano.ui.pager.screenevents.ScreenEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ScreenEventCollector implements FlowCollector {
    public final ClipSelectionHandler clipSelectionHandler;

    public ScreenEventCollector(ClipSelectionHandler handler) {
        this.clipSelectionHandler = handler;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ScreenEvent screenEvent = (ScreenEvent) obj;
        // Other ScreenEvent types are dropped silently, and a value that is not a ScreenEvent
        // fails the cast above with ClassCastException.
        if (screenEvent instanceof DismissScreen) {
            this.clipSelectionHandler.invoke(((DismissScreen) screenEvent).getRequestId());
        }
        return Unit.INSTANCE;
    }
}
