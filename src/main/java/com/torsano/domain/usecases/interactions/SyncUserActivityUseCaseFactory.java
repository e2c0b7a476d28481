/*
 * Builds a SyncUserActivityUseCase from ten collaborators and hands them to its constructor. The
 * constructor stores each dependency source in a field. Each get() then reads every field once and
 * passes the results in the order the use case's constructor expects. Apart from those sources,
 * nothing is kept between calls. Each call therefore yields a new use case holding whatever
 * instances the sources return at that moment.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.cliprefactoring.domain.usecase.clip.ClipDomainRepositoryHolder;
import com.torsano.cliprefactoring.domain.usecase.clip.ClipDomainRepositoryHolderFactory;
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker;
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTrackerFactory;
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker;
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarkerFactory;
import com.torsano.data.platform.LogcatLogger;
import com.torsano.data.storage.UserIdentityRepository;
import com.torsano.data.stories.InMemoryClipLikeService;
import com.torsano.data.stories.StoryStatusRepository;
import com.torsano.data.stories.UserActivityRepository;
import com.torsano.domain.usecases.card.DislikeCardsUseCase;
import com.torsano.domain.usecases.card.DislikeCardsUseCaseFactory;
import com.torsano.domain.usecases.card.LikeCardsUseCase;
import com.torsano.domain.usecases.card.LikeCardsUseCaseFactory;

import dagger.internal.Factory;

/**
 * Mixes five javax Providers with five concrete sibling factories. The sibling factories' own
 * get() decides whether their results are new or shared. Field names do not describe the types
 * they hold, so go by the declared types.
 */
public final class SyncUserActivityUseCaseFactory implements Factory<SyncUserActivityUseCase> {
    /**
     * The constructor receives these in a different order from their declaration here, so match
     * fields to parameters by type, not by position.
     */
    public final DislikeCardsUseCaseFactory cardLookupUseCaseProvider;
    public final LikeCardsUseCaseFactory cardUseCaseProvider;
    public final ViewedClipsMarkerFactory clipCountUseCaseProvider;
    public final RecentClipTrackerFactory clipFetchUseCaseProvider;
    public final ClipDomainRepositoryHolderFactory clipSaveUseCaseProvider;
    public final javax.inject.Provider<UserIdentityRepository> platformProvider;
    public final javax.inject.Provider<StoryStatusRepository> repositoryProvider;
    public final javax.inject.Provider<UserActivityRepository> storageProvider;
    public final javax.inject.Provider<LogcatLogger> storiesProvider;
    public final javax.inject.Provider<InMemoryClipLikeService> storyProvider;

    /**
     * The parameter order is the same as the SyncUserActivityUseCase constructor's order: the five
     * Providers first, then the five sibling factories. get() resolves values in exactly this
     * order.
     */
    public SyncUserActivityUseCaseFactory(javax.inject.Provider<UserActivityRepository> provider, javax.inject.Provider<StoryStatusRepository> provider2, javax.inject.Provider<LogcatLogger> provider3, javax.inject.Provider<InMemoryClipLikeService> provider4, javax.inject.Provider<UserIdentityRepository> provider5, RecentClipTrackerFactory recentClipTrackerFactory, ViewedClipsMarkerFactory viewedClipsMarkerFactory, ClipDomainRepositoryHolderFactory clipDomainRepositoryHolderFactory, LikeCardsUseCaseFactory likeCardsUseCaseFactory, DislikeCardsUseCaseFactory dislikeCardsUseCaseFactory) {
        // Each assignment pairs a parameter with the field of the same generic type. Assigning,
        // say, provider2 to storageProvider would therefore be rejected by the compiler.
        this.storageProvider = provider;
        this.repositoryProvider = provider2;
        this.storiesProvider = provider3;
        this.storyProvider = provider4;
        this.platformProvider = provider5;
        // These five are held as concrete factory types, so get() calls their get() directly, with
        // no Provider wrapper in between.
        this.clipFetchUseCaseProvider = recentClipTrackerFactory;
        this.clipCountUseCaseProvider = viewedClipsMarkerFactory;
        this.clipSaveUseCaseProvider = clipDomainRepositoryHolderFactory;
        this.cardUseCaseProvider = likeCardsUseCaseFactory;
        this.cardLookupUseCaseProvider = dislikeCardsUseCaseFactory;
    }

    @Override // javax.inject.Provider
    public final SyncUserActivityUseCase get() {
        // All ten dependencies are resolved once per get(), in constructor-parameter order, before
        // the use case is built.
        UserActivityRepository userActivityRepository = this.storageProvider.get();
        StoryStatusRepository storyStatusRepository = this.repositoryProvider.get();
        LogcatLogger logcatLogger = this.storiesProvider.get();
        InMemoryClipLikeService inMemoryClipLikeService = this.storyProvider.get();
        UserIdentityRepository userIdentityRepository = this.platformProvider.get();
        // From here on, the values come from the sibling factories rather than from javax
        // Providers.
        RecentClipTracker recentClipTracker = this.clipFetchUseCaseProvider.get();
        ViewedClipsMarker viewedClipsMarker = this.clipCountUseCaseProvider.get();
        ClipDomainRepositoryHolder clipDomainRepositoryHolder = this.clipSaveUseCaseProvider.get();
        LikeCardsUseCase likeCardsUseCase = this.cardUseCaseProvider.get();
        DislikeCardsUseCase dislikeCardsUseCase = this.cardLookupUseCaseProvider.get();
        // All ten argument types differ, so a misordered argument fails to compile instead of
        // silently passing the wrong dependency.
        return new SyncUserActivityUseCase(userActivityRepository, storyStatusRepository, logcatLogger, inMemoryClipLikeService, userIdentityRepository, recentClipTracker, viewedClipsMarker, clipDomainRepositoryHolder, likeCardsUseCase, dislikeCardsUseCase);
    }
}
