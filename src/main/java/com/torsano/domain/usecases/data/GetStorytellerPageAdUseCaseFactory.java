/*
 * Supplies GetStorytellerPageAdUseCase instances for dependency injection by wrapping whatever
 * StoryAdsRepository the injected provider returns. GetPageAdUseCaseFactory takes this type
 * through its storageProvider field.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStorytellerPageAdUseCaseFactory implements Factory<GetStorytellerPageAdUseCase> {

    /**
     * This provider's scope decides whether successive use cases share one repository.
     */
    public final Provider<StoryAdsRepository> sourceProvider;

    public GetStorytellerPageAdUseCaseFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final GetStorytellerPageAdUseCase get() {
        // Each call builds a new GetStorytellerPageAdUseCase and queries the repository provider
        // again.
        return new GetStorytellerPageAdUseCase(this.sourceProvider.get());
    }
}
