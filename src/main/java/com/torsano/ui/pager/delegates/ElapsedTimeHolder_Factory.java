/*
 * Dagger factory whose get returns a fresh ElapsedTimeHolder on each call, so no instance is
 * reused.
 */
package com.torsano.ui.pager.delegates;

import dagger.internal.Factory;

public final class ElapsedTimeHolder_Factory implements Factory {
    @Override
    public final Object get() {
        return new ElapsedTimeHolder();
    }
}
