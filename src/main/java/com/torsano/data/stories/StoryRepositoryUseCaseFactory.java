/*
 * Builds a new StoriesLoader on each get by resolving its twelve providers and casting each result
 * to the loader's parameter type. The providers are raw, so the compiler checks none of these
 * types, and a provider that yields something else fails with a ClassCastException only when get
 * runs. The factory caches nothing, so whether loaders share a dependency depends on what that
 * dependency's provider returns.
 */
package com.torsano.data.stories;

import com.torsano.data.platform.LogcatLogger;
import com.torsano.data.settings.SettingsRepository;
import com.torsano.data.storage.UserIdentityRepository;
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes;
import com.torsano.domain.usecases.data.StoryAdRequestUseCase;
import com.torsano.domain.usecases.data.StoryAdsRepositoryUseCase;
import com.torsano.ui.common.StoryRepoDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the StoriesLoader of one data-source scope from its twelve dependencies.
 */
public final class StoryRepositoryUseCaseFactory implements Factory {
    /**
     * Each field feeds one loader argument; pageAdRequestUseCase is the one passed on as a
     * StoryAdsRepositoryUseCase.
     */
    public final Provider loggingService;
    public final Provider storiesListRepo;
    public final Provider statusRepo;
    public final Provider delegate;
    public final Provider storyRemoteDataSource;
    public final Provider readStoriesFetcher;
    public final Provider swipedStoriesFetcher;
    public final Provider settingsRepository;
    public final Provider userAttributes;
    public final Provider userService;
    public final Provider storyAdRequestUseCase;
    public final Provider pageAdRequestUseCase;

    /**
     * Arguments are taken by position and all have the raw Provider type, so swapping two still
     * compiles and shows up only as a cast failure or wrong wiring when get runs.
     */
    public StoryRepositoryUseCaseFactory(Provider loggingService, Provider storiesListRepo, Provider statusRepo, Provider delegate, Provider storyRemoteDataSource, Provider readStoriesFetcher, Provider swipedStoriesFetcher, Provider settingsRepository, Provider userAttributes, Provider userService, Provider storyAdRequestUseCase, Provider pageAdRequestUseCase) {
        this.loggingService = loggingService;
        this.storiesListRepo = storiesListRepo;
        this.statusRepo = statusRepo;
        this.delegate = delegate;
        this.storyRemoteDataSource = storyRemoteDataSource;
        this.readStoriesFetcher = readStoriesFetcher;
        this.swipedStoriesFetcher = swipedStoriesFetcher;
        this.settingsRepository = settingsRepository;
        this.userAttributes = userAttributes;
        this.userService = userService;
        this.storyAdRequestUseCase = storyAdRequestUseCase;
        this.pageAdRequestUseCase = pageAdRequestUseCase;
    }

    /**
     * Resolves every provider in constructor order and returns a new StoriesLoader.
     */
    @Override
    public final Object get() {
        // Every call makes a new loader, so two get calls never return the same instance, even
        // when their dependencies are shared.
        return new StoriesLoader(
            (LogcatLogger) this.loggingService.get(),
            (StoriesListHolder) this.storiesListRepo.get(),
            (StoryStatusRepository) this.statusRepo.get(),
            (StoryRepoDelegate) this.delegate.get(),
            (StoryRepository) this.storyRemoteDataSource.get(),
            (ReadStoriesFetcher) this.readStoriesFetcher.get(),
            (SwipedStoriesFetcher) this.swipedStoriesFetcher.get(),
            (SettingsRepository) this.settingsRepository.get(),
            (StorytellerUserAttributes) this.userAttributes.get(),
            (UserIdentityRepository) this.userService.get(),
            (StoryAdRequestUseCase) this.storyAdRequestUseCase.get(),
            (StoryAdsRepositoryUseCase) this.pageAdRequestUseCase.get());
    }
}
