/*
 * Disposal result with the same behaviour as ListenerRemovalEffect in a separate class: on
 * dispose, both stored click handlers are unregistered from the given ActionDispatcher, first and
 * then second.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs;

import androidx.compose.runtime.DisposableEffectResult;

import com.torsano.ui.util.ActionDispatcher;
import com.torsano.ui.util.ClickHandler;

public final class SecondaryListenerRemovalEffect implements DisposableEffectResult {
    public final ActionDispatcher registry;
    public final ClickHandler firstListener;
    public final ClickHandler secondListener;

    public SecondaryListenerRemovalEffect(ActionDispatcher actionDispatcher, ClickHandler firstListener, ClickHandler secondListener) {
        this.registry = actionDispatcher;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        ActionDispatcher actionDispatcher = this.registry;
        // With no dispatcher there is nothing to unregister from, so dispose returns without
        // touching either handler.
        if (actionDispatcher != null) {
            actionDispatcher.unregister(this.firstListener);
            actionDispatcher.unregister(this.secondListener);
        }
    }
}
