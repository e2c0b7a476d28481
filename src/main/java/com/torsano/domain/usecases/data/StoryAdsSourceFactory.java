/*
 * Dagger factory wrapping a StoryAdsRepository from its provider in a StoryAdsSource.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAdsSourceFactory implements Factory<StoryAdsSource> {

    public final Provider<StoryAdsRepository> sourceProvider;

    public StoryAdsSourceFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final StoryAdsSource get() {
        // Every call reads the provider again and constructs a new StoryAdsSource.
        return new StoryAdsSource(this.sourceProvider.get());
    }
}
