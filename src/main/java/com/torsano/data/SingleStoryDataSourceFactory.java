/*
 * Dagger factory with no dependencies that returns a new SingleStoryDataSource on each get().
 */
package com.torsano.data;

import dagger.internal.Factory;

public final class SingleStoryDataSourceFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new SingleStoryDataSource();
    }
}
