/*
 * Compose disposal result that, when dispose runs, unregisters every element of the clips list
 * from the action dispatcher.
 */
package com.torsano.ui.pager.components.clipactions;

import androidx.compose.runtime.DisposableEffectResult;

import com.torsano.ui.util.ActionDispatcher;
import com.torsano.ui.util.ClickHandler;

import java.util.List;

public final class BaseClipActionsDisposable implements DisposableEffectResult {
    public final List clips;
    public final ActionDispatcher listenerRegistry;

    public BaseClipActionsDisposable(final List clips, final ActionDispatcher listenerRegistry) {
        this.clips = clips;
        this.listenerRegistry = listenerRegistry;
    }

    @Override
    public final void dispose() {
        // Each element must be a ClickHandler or the cast throws ClassCastException. An empty list
        // does nothing, and with a null dispatcher the loop still runs but unregisters nothing.
        for (final Object next : this.clips) {
            final ActionDispatcher listenerRegistry = this.listenerRegistry;
            if (listenerRegistry != null) {
                listenerRegistry.unregister((ClickHandler) next);
            }
        }
    }
}
