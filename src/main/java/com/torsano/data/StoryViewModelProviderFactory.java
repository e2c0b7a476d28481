/*
 * Dependency-injection factory that keeps twenty raw Providers. On each get() it pulls one value
 * from each provider, casts it to the parameter type at the matching position of the
 * StorytellerDataSource constructor and builds a new instance. Because the Factory and the
 * Providers are raw, types are checked only by those casts at run time: a provider wired to the
 * wrong slot still compiles and then fails with ClassCastException in get(), unless its value also
 * fits the type of that slot. Several field names differ from the type they are cast to.
 */
package com.torsano.data;

import com.torsano.data.platform.LogcatLogger;
import com.torsano.data.settings.SettingsRepository;
import com.torsano.data.stories.StoriesLoader;
import com.torsano.data.stories.StoryStatusRepository;
import com.torsano.domain.usecases.data.GetPageAdUseCase;
import com.torsano.domain.usecases.data.GetStoryAdsUseCase;
import com.torsano.domain.usecases.data.IsStoryAdEligibleUseCase;
import com.torsano.domain.usecases.data.ShouldRequestAdForPageUseCase;
import com.torsano.domain.usecases.data.StoriesAdCleaner;
import com.torsano.domain.usecases.data.StoriesWithAdsMerger;
import com.torsano.domain.usecases.data.StoryPagesAdsMerger;
import com.torsano.domain.usecases.data.StoryUpdater;
import com.torsano.ui.StyledThemeResolver;
import com.torsano.ui.common.CommonUiHelper;
import com.torsano.ui.common.StoryRepoDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the StorytellerDataSource of one data-source scope from its twenty dependencies.
 */
public final class StoryViewModelProviderFactory implements Factory {
    /**
     * get() reads this field and every other field once per call, so the providers decide whether
     * separate instances share dependencies.
     */
    public final Provider storyRepoDelegate;
    public final Provider commonUiHelper;
    public final Provider statusRepo;
    /**
     * Cast to LogcatLogger, the fourth argument.
     */
    public final Provider loggingService;
    public final Provider storiesLoader;
    public final Provider themeResolver;
    /**
     * Cast to StoryPagerViewModel, the seventh argument.
     */
    public final Provider storiesDataModel;
    public final Provider storiesNavigator;
    public final Provider pageAdUseCase;
    public final Provider storyAdsUseCase;
    public final Provider storiesWithAdsMerger;
    public final Provider pagesAdsMerger;
    public final Provider storyAdEligibleUseCase;
    /**
     * Cast to ShouldRequestAdForPageUseCase, the fourteenth argument.
     */
    public final Provider pageAdRequestUseCase;
    public final Provider storyUpdater;
    public final Provider settingsRepository;
    /**
     * Cast to ValueHolder, the seventeenth argument.
     */
    public final Provider pagesAdsCounter;
    public final Provider storiesAdCleaner;
    /**
     * Cast to AdUseCases, the nineteenth argument.
     */
    public final Provider adsCachedStorage;
    public final Provider storyAdsRepository;

    /**
     * Only stores the providers and resolves none of them, so building the factory creates no
     * dependency until get().
     */
    public StoryViewModelProviderFactory(Provider storyRepoDelegate, Provider commonUiHelper, Provider statusRepo, Provider loggingService, Provider storiesLoader, Provider themeResolver, Provider storiesDataModel, Provider storiesNavigator, Provider pageAdUseCase, Provider storyAdsUseCase, Provider storiesWithAdsMerger, Provider pagesAdsMerger, Provider storyAdEligibleUseCase, Provider pageAdRequestUseCase, Provider storyUpdater, Provider settingsRepository, Provider pagesAdsCounter, Provider storiesAdCleaner, Provider adsCachedStorage, Provider storyAdsRepository) {
        this.storyRepoDelegate = storyRepoDelegate;
        this.commonUiHelper = commonUiHelper;
        this.statusRepo = statusRepo;
        this.loggingService = loggingService;
        this.storiesLoader = storiesLoader;
        this.themeResolver = themeResolver;
        this.storiesDataModel = storiesDataModel;
        this.storiesNavigator = storiesNavigator;
        this.pageAdUseCase = pageAdUseCase;
        this.storyAdsUseCase = storyAdsUseCase;
        this.storiesWithAdsMerger = storiesWithAdsMerger;
        this.pagesAdsMerger = pagesAdsMerger;
        this.storyAdEligibleUseCase = storyAdEligibleUseCase;
        this.pageAdRequestUseCase = pageAdRequestUseCase;
        this.storyUpdater = storyUpdater;
        this.settingsRepository = settingsRepository;
        this.pagesAdsCounter = pagesAdsCounter;
        this.storiesAdCleaner = storiesAdCleaner;
        this.adsCachedStorage = adsCachedStorage;
        this.storyAdsRepository = storyAdsRepository;
    }

    /**
     * Resolves all twenty providers in constructor order and returns a new StorytellerDataSource.
     */
    @Override
    public final Object get() {
        // The argument order must follow the StorytellerDataSource constructor, not the field
        // order or the field names. Each call yields a new data source, but whether its
        // dependencies are new depends on each provider.
        return new StorytellerDataSource(
            (StoryRepoDelegate) this.storyRepoDelegate.get(),
            (CommonUiHelper) this.commonUiHelper.get(),
            (StoryStatusRepository) this.statusRepo.get(),
            (LogcatLogger) this.loggingService.get(),
            (StoriesLoader) this.storiesLoader.get(),
            (StyledThemeResolver) this.themeResolver.get(),
            (StoryPagerViewModel) this.storiesDataModel.get(),
            (StoryNavigator) this.storiesNavigator.get(),
            (GetPageAdUseCase) this.pageAdUseCase.get(),
            (GetStoryAdsUseCase) this.storyAdsUseCase.get(),
            (StoriesWithAdsMerger) this.storiesWithAdsMerger.get(),
            (StoryPagesAdsMerger) this.pagesAdsMerger.get(),
            (IsStoryAdEligibleUseCase) this.storyAdEligibleUseCase.get(),
            (ShouldRequestAdForPageUseCase) this.pageAdRequestUseCase.get(),
            (StoryUpdater) this.storyUpdater.get(),
            (SettingsRepository) this.settingsRepository.get(),
            (ValueHolder) this.pagesAdsCounter.get(),
            (StoriesAdCleaner) this.storiesAdCleaner.get(),
            (AdUseCases) this.adsCachedStorage.get(),
            (StoryAdsRepository) this.storyAdsRepository.get());
    }
}
