/*
 * Dagger factory that wraps a StoryAdsRepository from its provider in a new
 * GetStorytellerAdsBetweenStoriesUseCase.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStorytellerAdsBetweenStoriesUseCaseFactory implements Factory<GetStorytellerAdsBetweenStoriesUseCase> {

    public final Provider<StoryAdsRepository> localSourceProvider;

    public GetStorytellerAdsBetweenStoriesUseCaseFactory(Provider<StoryAdsRepository> provider) {
        this.localSourceProvider = provider;
    }

    @Override
    public final GetStorytellerAdsBetweenStoriesUseCase get() {
        // The provider is read on each call, so no use case instance is shared between calls.
        return new GetStorytellerAdsBetweenStoriesUseCase(this.localSourceProvider.get());
    }
}
