/*
 * Builds a PageAdsRequester around a StoryAdsRepository taken from its provider.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageAdsRequesterFactory implements Factory<PageAdsRequester> {

    public final Provider<StoryAdsRepository> sourceProvider;

    public PageAdsRequesterFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final PageAdsRequester get() {
        // Each call creates a new requester, and the factory caches nothing.
        return new PageAdsRequester(this.sourceProvider.get());
    }
}
