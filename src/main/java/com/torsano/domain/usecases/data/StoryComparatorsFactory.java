/*
 * Returns a new StoryComparators on each get(); its comparators are static, so all instances share
 * them.
 */
package com.torsano.domain.usecases.data;

import dagger.internal.Factory;

public final class StoryComparatorsFactory implements Factory<StoryComparators> {
    @Override // javax.inject.Provider
    public final StoryComparators get() {
        return new StoryComparators();
    }
}
