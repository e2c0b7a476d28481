/*
 * Dagger factory that builds a new StoryAdsProvider on each get() from the StoryAdsRepository its
 * provider returns.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAdsProviderFactory implements Factory<StoryAdsProvider> {
    public final Provider<StoryAdsRepository> storyAdsRepositoryProvider;

    public StoryAdsProviderFactory(Provider<StoryAdsRepository> provider) {
        this.storyAdsRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public final StoryAdsProvider get() {
        // The repository is fetched at each get(), so the provider decides whether instances share
        // it.
        return new StoryAdsProvider(this.storyAdsRepositoryProvider.get());
    }
}
