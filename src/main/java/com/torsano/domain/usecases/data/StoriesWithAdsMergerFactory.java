/*
 * Dagger factory that builds a StoriesWithAdsMerger from a StoryPagerViewModel and a
 * MergeStoriesWithAdsUseCase, each fetched from its provider on every get().
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.MergeStoriesWithAdsUseCase;
import com.torsano.data.StoryPagerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoriesWithAdsMergerFactory implements Factory<StoriesWithAdsMerger> {

    public final Provider<MergeStoriesWithAdsUseCase> noteStoreProvider;
    public final Provider<StoryPagerViewModel> repositoryProvider;

    /**
     * The view model provider comes first here and in get(), although its field is declared
     * second.
     */
    public StoriesWithAdsMergerFactory(Provider<StoryPagerViewModel> provider, Provider<MergeStoriesWithAdsUseCase> provider2) {
        this.repositoryProvider = provider;
        this.noteStoreProvider = provider2;
    }

    @Override
    public final StoriesWithAdsMerger get() {
        return new StoriesWithAdsMerger(this.repositoryProvider.get(), this.noteStoreProvider.get());
    }
}
