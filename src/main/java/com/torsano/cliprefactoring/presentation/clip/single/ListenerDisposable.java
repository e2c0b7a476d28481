/*
 * Compose effect result that unregisters a ClickHandler from an ActionDispatcher on disposal.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

import androidx.compose.runtime.DisposableEffectResult;

import com.torsano.ui.util.ActionDispatcher;
import com.torsano.ui.util.ClickHandler;

public final class ListenerDisposable implements DisposableEffectResult {
    public final ActionDispatcher registry;
    public final ClickHandler listener;

    public ListenerDisposable(ActionDispatcher actionDispatcher, ClickHandler clickHandler) {
        this.registry = actionDispatcher;
        this.listener = clickHandler;
    }

    @Override
    public final void dispose() {
        ActionDispatcher actionDispatcher = this.registry;
        // The dispatcher may be null, in which case there is nothing to unregister from and
        // dispose does nothing.
        if (actionDispatcher != null) {
            actionDispatcher.unregister(this.listener);
        }
    }
}
