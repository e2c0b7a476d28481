/*
 * Dagger factory building a StoryUpdater from a StoryPagerViewModel and a StoryAdsRepository, both
 * read from providers on each call.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;
import com.torsano.data.StoryPagerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryUpdaterFactory implements Factory<StoryUpdater> {

    public final Provider<StoryPagerViewModel> repositoryProvider;
    public final Provider<StoryAdsRepository> sourceProvider;

    public StoryUpdaterFactory(Provider<StoryPagerViewModel> provider, Provider<StoryAdsRepository> provider2) {
        this.repositoryProvider = provider;
        this.sourceProvider = provider2;
    }

    @Override
    public final StoryUpdater get() {
        // A new StoryUpdater is created per call, and the arguments follow the constructor order:
        // view model, then repository.
        return new StoryUpdater(this.repositoryProvider.get(), this.sourceProvider.get());
    }
}
