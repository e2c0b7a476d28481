package com.torsano.ui.pager.delegates;

import dagger.internal.Factory;

/**
 * Provides a new {@link CloseTimeDelegate}. Takes no dependencies, so one shared INSTANCE serves
 * every component.
 */
public final class PagerDelegatesFactory implements Factory<CloseTimeDelegate> {
    public static final PagerDelegatesFactory INSTANCE = new PagerDelegatesFactory();

    @Override
    public final CloseTimeDelegate get() {
        return new CloseTimeDelegate();
    }
}
