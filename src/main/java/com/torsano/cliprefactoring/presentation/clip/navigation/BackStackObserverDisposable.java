/*
 * Compose effect result that removes a lifecycle observer from a navigation back-stack entry's
 * lifecycle on disposal. This stops the observer's events once the effect leaves composition or
 * restarts.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;

public final class BackStackObserverDisposable implements DisposableEffectResult {
    public final NavBackStackEntry backStackEntry;
    public final LifecycleEventObserver observer;

    public BackStackObserverDisposable(NavBackStackEntry navBackStackEntry, LifecycleEventObserver lifecycleEventObserver) {
        this.backStackEntry = navBackStackEntry;
        this.observer = lifecycleEventObserver;
    }

    @Override
    public final void dispose() {
        this.backStackEntry.getLifecycle().removeObserver(this.observer);
    }
}
