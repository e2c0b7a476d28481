/*
 * Dagger factory that assembles a SyncLocalClipSavedStatusUseCase from a PreferenceService and a
 * StoryStatusRepository, both got through javax.inject providers, and from a RecentClipTracker
 * made by a RecentClipTrackerFactory. Each get() resolves all three dependencies again and builds
 * a new use case.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker;
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTrackerFactory;
import com.torsano.data.storage.PreferenceService;
import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;

public final class SyncLocalClipSavedStatusUseCaseFactory implements Factory<SyncLocalClipSavedStatusUseCase> {
    /**
     * Held as the concrete RecentClipTrackerFactory, not as a Provider interface; its get()
     * supplies the tracker.
     */
    public final RecentClipTrackerFactory clipUseCaseProvider;
    public final javax.inject.Provider<PreferenceService> storageProvider;
    public final javax.inject.Provider<StoryStatusRepository> storiesProvider;

    public SyncLocalClipSavedStatusUseCaseFactory(javax.inject.Provider<PreferenceService> provider, javax.inject.Provider<StoryStatusRepository> provider2, RecentClipTrackerFactory recentClipTrackerFactory) {
        this.storageProvider = provider;
        this.storiesProvider = provider2;
        this.clipUseCaseProvider = recentClipTrackerFactory;
    }

    @Override // javax.inject.Provider
    public final SyncLocalClipSavedStatusUseCase get() {
        // The three dependencies are resolved in the order preference service, status repository,
        // tracker, and passed to the constructor in that order.
        PreferenceService readStatusService = this.storageProvider.get();
        StoryStatusRepository storyStatusRepository = this.storiesProvider.get();
        RecentClipTracker recentClipTracker = this.clipUseCaseProvider.get();
        return new SyncLocalClipSavedStatusUseCase(readStatusService, storyStatusRepository, recentClipTracker);
    }
}
