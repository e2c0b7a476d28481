/*
 * Dagger factory that wraps a StoryPagerViewModel from its provider in a new StoriesAdCleaner.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryPagerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoriesAdCleanerFactory implements Factory<StoriesAdCleaner> {

    public final Provider<StoryPagerViewModel> repositoryProvider;

    public StoriesAdCleanerFactory(Provider<StoryPagerViewModel> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public final StoriesAdCleaner get() {
        // The provider is queried on every call, producing a separate cleaner each time.
        return new StoriesAdCleaner(this.repositoryProvider.get());
    }
}
