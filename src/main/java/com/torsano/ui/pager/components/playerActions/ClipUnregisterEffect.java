/*
 * Compose disposal result that removes a single ClickHandler from an ActionDispatcher when Compose
 * calls dispose.
 */
package com.torsano.ui.pager.components.playerActions;

import androidx.compose.runtime.DisposableEffectResult;

import com.torsano.ui.util.ActionDispatcher;
import com.torsano.ui.util.ClickHandler;

public final class ClipUnregisterEffect implements DisposableEffectResult
{
    public final ClickHandler clip;

    public final ActionDispatcher listenerRegistry;
    public ClipUnregisterEffect(final ActionDispatcher listenerRegistry, final ClickHandler clip) {
        this.listenerRegistry = listenerRegistry;
        this.clip = clip;
    }

    @Override
    public final void dispose() {
        // A null dispatcher makes dispose a no-op; otherwise the stored clip is handed to
        // unregister exactly as it was given to the constructor.
        final ActionDispatcher listenerRegistry = this.listenerRegistry;
        if (listenerRegistry != null) {
            listenerRegistry.unregister(this.clip);
        }
    }
}
