/*
 * Supplies ClearStatusStoresUseCase instances for dependency injection from five javax.inject
 * providers: preference, story status, vote, share and like services. The constructor takes them
 * in that order and get() reads them in the same order, while the fields are declared in a
 * different order.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.data.storage.PreferenceService;
import com.torsano.data.stories.InMemoryClipLikeService;
import com.torsano.data.stories.InMemoryClipShareService;
import com.torsano.data.stories.StoryStatusRepository;
import com.torsano.data.stories.VoteService;

import dagger.internal.Factory;

/**
 * Field names do not describe the held types; go by the declared Provider types.
 */
public final class ClearStatusStoresUseCaseFactory implements Factory<ClearStatusStoresUseCase> {
    public final javax.inject.Provider<InMemoryClipLikeService> analyticsProvider;
    public final javax.inject.Provider<PreferenceService> storageProvider;
    public final javax.inject.Provider<VoteService> storiesIndexProvider;
    public final javax.inject.Provider<StoryStatusRepository> storiesProvider;
    public final javax.inject.Provider<InMemoryClipShareService> trackerProvider;

    /**
     * Assignment goes by parameter position: the first parameter, the PreferenceService provider,
     * lands in storageProvider, and the fifth, the InMemoryClipLikeService provider, lands in
     * analyticsProvider.
     */
    public ClearStatusStoresUseCaseFactory(javax.inject.Provider<PreferenceService> provider, javax.inject.Provider<StoryStatusRepository> provider2, javax.inject.Provider<VoteService> provider3, javax.inject.Provider<InMemoryClipShareService> provider4, javax.inject.Provider<InMemoryClipLikeService> provider5) {
        this.storageProvider = provider;
        this.storiesProvider = provider2;
        this.storiesIndexProvider = provider3;
        this.trackerProvider = provider4;
        this.analyticsProvider = provider5;
    }

    /**
     * Each call reads all five providers afresh, so any unscoped provider yields a new service per
     * use case.
     */
    @Override // javax.inject.Provider
    public final ClearStatusStoresUseCase get() {
        // All five argument types differ, so a misordered argument fails to compile rather than
        // silently swapping services.
        return new ClearStatusStoresUseCase(this.storageProvider.get(), this.storiesProvider.get(), this.storiesIndexProvider.get(), this.trackerProvider.get(), this.analyticsProvider.get());
    }
}
