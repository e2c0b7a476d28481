/*
 * Builds a StoryAdsRequester around a StoryAdsRepository pulled from its provider.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAdsRequesterFactory implements Factory<StoryAdsRequester> {

    public final Provider<StoryAdsRepository> sourceProvider;

    public StoryAdsRequesterFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final StoryAdsRequester get() {
        // A new requester is returned on each call, and the factory keeps no instance.
        return new StoryAdsRequester(this.sourceProvider.get());
    }
}
