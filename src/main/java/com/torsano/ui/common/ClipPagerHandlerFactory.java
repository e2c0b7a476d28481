package com.torsano.ui.common;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Provides a new {@link CommonUiHelperImpl} (the player screen's side of a stories list). The main
 * scope is taken as the graph hands it; CommonUiHelperImpl buffers its events without one.
 */
public final class ClipPagerHandlerFactory implements Factory<CommonUiHelper> {
    public final Provider<CoroutineScope> mainScopeProvider;

    public ClipPagerHandlerFactory(Provider<CoroutineScope> mainScopeProvider) {
        this.mainScopeProvider = mainScopeProvider;
    }

    @Override
    public final CommonUiHelper get() {
        return new CommonUiHelperImpl();
    }
}
