/*
 * Compose effect result that runs the given PlayerScreenClosedAction each time dispose is called,
 * so the caller can react to the effect ending.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation;

import androidx.compose.runtime.DisposableEffectResult;

public final class CallbackDisposable implements DisposableEffectResult {
    public final PlayerScreenClosedAction onDispose;

    public CallbackDisposable(PlayerScreenClosedAction playerScreenClosedAction) {
        this.onDispose = playerScreenClosedAction;
    }

    @Override
    public final void dispose() {
        this.onDispose.invoke();
    }
}
