package com.torsano.ui.list.delegate;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() builds a new {@link ClipPagerEventHandlingImpl}, with no caching here.
 */
public final class ClipPagerEventHandlingImpl_Factory implements Factory<ClipPagerEventHandlingImpl> {
    public static ClipPagerEventHandlingImpl_Factory create() {
        return new ClipPagerEventHandlingImpl_Factory();
    }

    @Override
    public final ClipPagerEventHandlingImpl get() {
        return new ClipPagerEventHandlingImpl();
    }
}
