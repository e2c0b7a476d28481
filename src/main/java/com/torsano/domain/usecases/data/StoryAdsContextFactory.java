/*
 * Supplies StoryAdsContext instances for dependency injection by combining the ads repository with
 * the story pager view model. Both providers are read once per get(), the repository first.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;
import com.torsano.data.StoryPagerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAdsContextFactory implements Factory<StoryAdsContext> {

    public final Provider<StoryAdsRepository> sourceProvider;
    public final Provider<StoryPagerViewModel> repositoryProvider;

    /**
     * Parameters arrive in the same order as the fields and the StoryAdsContext arguments, so the
     * ads repository provider comes first.
     */
    public StoryAdsContextFactory(Provider<StoryAdsRepository> provider, Provider<StoryPagerViewModel> provider2) {
        this.sourceProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public final StoryAdsContext get() {
        // The arguments are positional: the ads repository first, then the pager view model.
        return new StoryAdsContext(this.sourceProvider.get(), this.repositoryProvider.get());
    }
}
