/*
 * Dagger factory whose get builds a new ElapsedTimeDelegate on every call, sharing nothing.
 */
package com.torsano.ui.pager.delegates;

import dagger.internal.Factory;

public final class ElapsedTimeDelegate_Factory implements Factory {
    @Override
    public final Object get() {
        return new ElapsedTimeDelegate();
    }
}
