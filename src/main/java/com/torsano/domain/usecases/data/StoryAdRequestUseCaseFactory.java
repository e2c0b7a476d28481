/*
 * Supplies StoryAdRequestUseCase instances for dependency injection, each wrapping the
 * StoryAdsRepository returned by the injected javax.inject provider; the factory keeps no other
 * state.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAdRequestUseCaseFactory implements Factory<StoryAdRequestUseCase> {

    /**
     * This provider's scope decides whether use cases from get() share one repository.
     */
    public final Provider<StoryAdsRepository> sourceProvider;

    public StoryAdRequestUseCaseFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final StoryAdRequestUseCase get() {
        // Each call builds a new StoryAdRequestUseCase from the repository provider's current
        // result.
        return new StoryAdRequestUseCase(this.sourceProvider.get());
    }
}
