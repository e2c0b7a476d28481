/*
 * Disposal result for a Compose effect that takes one ClickHandler back out of an ActionDispatcher
 * once dispose is invoked.
 */
package com.torsano.ui.pager.components.playerActions;

import androidx.compose.runtime.DisposableEffectResult;

import com.torsano.ui.util.ActionDispatcher;
import com.torsano.ui.util.ClickHandler;

public final class PlayerClipUnregisterEffect implements DisposableEffectResult
{
    public final ClickHandler clip;

    public final ActionDispatcher listenerRegistry;


    public PlayerClipUnregisterEffect(final ActionDispatcher listenerRegistry, final ClickHandler clip) {
        this.listenerRegistry = listenerRegistry;
        this.clip = clip;
    }

    @Override
    public final void dispose() {
        // The field is read into a local before the null check, so a missing dispatcher simply
        // skips the unregister call instead of throwing.
        final ActionDispatcher listenerRegistry = this.listenerRegistry;
        if (listenerRegistry != null) {
            listenerRegistry.unregister(this.clip);
        }
    }
}
