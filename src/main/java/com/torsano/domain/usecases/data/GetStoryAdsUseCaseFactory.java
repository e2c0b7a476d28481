/*
 * Dagger factory for GetStoryAdsUseCase that combines settings, a no-ad use case, a requester, an
 * eligibility check, a between-stories ad use case, a GAM check and an ads provider. Every get()
 * reads all sources again and builds a new use case.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetStoryAdsUseCaseFactory implements Factory<GetStoryAdsUseCase> {

    /**
     * A concrete factory, not a Provider, so calling its get() constructs a new
     * ShouldUseGamRepositoryForAdsUseCase each time.
     */
    public final ShouldUseGamRepositoryForAdsUseCaseFactory adsPortFactory;
    public final javax.inject.Provider<StoryAdsRequester> feedProvider;
    public final javax.inject.Provider<GetStorytellerAdsBetweenStoriesUseCase> storageProvider;
    public final javax.inject.Provider<IsStoryAdEligibleUseCase> lookupProvider;
    /**
     * The only dagger.internal.Provider here, while the rest are javax.inject.Provider.
     */
    public final Provider<SettingsRepository> settingsProvider;
    public final javax.inject.Provider<GetNoAdUseCase> sessionProvider;
    public final javax.inject.Provider<StoryAdsProvider> bookmarkProvider;

    public GetStoryAdsUseCaseFactory(Provider<SettingsRepository> provider, javax.inject.Provider<GetNoAdUseCase> provider2, javax.inject.Provider<StoryAdsRequester> provider3, javax.inject.Provider<IsStoryAdEligibleUseCase> provider4, javax.inject.Provider<GetStorytellerAdsBetweenStoriesUseCase> provider5, ShouldUseGamRepositoryForAdsUseCaseFactory adsPortFactory, javax.inject.Provider<StoryAdsProvider> provider6) {
        this.settingsProvider = provider;
        this.sessionProvider = provider2;
        this.feedProvider = provider3;
        this.lookupProvider = provider4;
        this.storageProvider = provider5;
        this.adsPortFactory = adsPortFactory;
        this.bookmarkProvider = provider6;
    }

    @Override
    public final GetStoryAdsUseCase get() {
        // Values are passed in constructor parameter order, which differs from the order the
        // fields are declared in.
        return new GetStoryAdsUseCase(this.settingsProvider.get(), this.sessionProvider.get(), this.feedProvider.get(), this.lookupProvider.get(), this.storageProvider.get(), this.adsPortFactory.get(), this.bookmarkProvider.get());
    }
}
