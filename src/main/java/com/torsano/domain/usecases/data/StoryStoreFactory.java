package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryStoreFactory implements Factory<GetStorytellerPageAdUseCase> {

    public final Provider<StoryAdsRepository> sourceProvider;

    public StoryStoreFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final GetStorytellerPageAdUseCase get() {
        // Each call builds a new GetStorytellerPageAdUseCase and queries the repository provider
        // again.
        return new GetStorytellerPageAdUseCase(this.sourceProvider.get());
    }
}
