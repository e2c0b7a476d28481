/*
 * Supplies StoryAdsRepositoryUseCase instances for dependency injection; each get() asks the
 * StoryAdsRepository provider for a repository and wraps it in a new use case.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAdsRepositoryUseCaseFactory implements Factory<StoryAdsRepositoryUseCase> {

    /**
     * Its scope decides whether successive use cases share one repository.
     */
    public final Provider<StoryAdsRepository> sourceProvider;

    public StoryAdsRepositoryUseCaseFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final StoryAdsRepositoryUseCase get() {
        // Each call builds a new StoryAdsRepositoryUseCase from the repository provider's current
        // result.
        return new StoryAdsRepositoryUseCase(this.sourceProvider.get());
    }
}
