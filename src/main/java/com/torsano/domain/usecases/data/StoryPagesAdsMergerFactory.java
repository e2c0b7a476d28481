/*
 * Dagger factory that builds a StoryPagesAdsMerger from a StoryPagerViewModel and a
 * MergePagesWithAdsUseCase obtained from two providers.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryPagerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryPagesAdsMergerFactory implements Factory<StoryPagesAdsMerger> {

    public final Provider<MergePagesWithAdsUseCase> progressProvider;
    public final Provider<StoryPagerViewModel> repositoryProvider;

    /**
     * The parameter order (view model, then merge use case) is the order in which get() passes
     * them on, unlike the field declarations.
     */
    public StoryPagesAdsMergerFactory(Provider<StoryPagerViewModel> provider, Provider<MergePagesWithAdsUseCase> provider2) {
        this.repositoryProvider = provider;
        this.progressProvider = provider2;
    }

    @Override
    public final StoryPagesAdsMerger get() {
        return new StoryPagesAdsMerger(this.repositoryProvider.get(), this.progressProvider.get());
    }
}
