package com.torsano.ui.list.delegate;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() builds a new {@link ClipEventHandlingImpl}, with no caching here.
 */
public final class ClipEventHandlingImpl_Factory implements Factory<ClipEventHandlingImpl> {
    public static ClipEventHandlingImpl_Factory create() {
        return new ClipEventHandlingImpl_Factory();
    }

    @Override
    public final ClipEventHandlingImpl get() {
        return new ClipEventHandlingImpl();
    }
}
