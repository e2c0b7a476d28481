/*
 * Dagger factory returning a new ValueHolder on each get(), so callers never share one through it.
 */
package com.torsano.data;

import dagger.internal.Factory;

public final class ValueHolderFactory implements Factory {
    public ValueHolderFactory() {
    }

    @Override
    public final Object get() {
        return new ValueHolder();
    }
}
