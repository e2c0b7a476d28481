/*
 * Supplies IsStoryAdEligibleUseCase instances for dependency injection from a StoryAdsRepository
 * provider. GetStoryAdsUseCaseFactory takes this type through its lookupProvider field and passes
 * it fourth to GetStoryAdsUseCase.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsStoryAdEligibleUseCaseFactory implements Factory<IsStoryAdEligibleUseCase> {

    public final Provider<StoryAdsRepository> sourceProvider;

    public IsStoryAdEligibleUseCaseFactory(Provider<StoryAdsRepository> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public final IsStoryAdEligibleUseCase get() {
        // Each call builds a new IsStoryAdEligibleUseCase from the repository provider's current
        // result.
        return new IsStoryAdEligibleUseCase(this.sourceProvider.get());
    }
}
