/*
 * Dagger factory that assembles a GetPageAdUseCase from six providers and one
 * ShouldUseGamRepositoryForAdsUseCaseFactory. Each get() pulls a value from every source and
 * passes them to the constructor, so nothing is cached here.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetPageAdUseCaseFactory implements Factory<GetPageAdUseCase> {

    /**
     * Held as the concrete factory rather than as a Provider, so its get() builds a new
     * ShouldUseGamRepositoryForAdsUseCase on every call.
     */
    public final ShouldUseGamRepositoryForAdsUseCaseFactory adsPortFactory;
    public final javax.inject.Provider<PageAdsRequester> cacheProvider;
    public final javax.inject.Provider<GetStorytellerPageAdUseCase> storageProvider;
    public final javax.inject.Provider<ShouldRequestAdForPageUseCase> lookupProvider;
    /**
     * Typed as dagger.internal.Provider, while the others use javax.inject.Provider, and both
     * expose get().
     */
    public final Provider<SettingsRepository> settingsProvider;
    public final javax.inject.Provider<GetNoAdUseCase> sessionProvider;
    public final javax.inject.Provider<StoryAdsSource> bookmarkProvider;

    public GetPageAdUseCaseFactory(Provider<SettingsRepository> provider, javax.inject.Provider<GetNoAdUseCase> provider2, javax.inject.Provider<PageAdsRequester> provider3, javax.inject.Provider<ShouldRequestAdForPageUseCase> provider4, javax.inject.Provider<GetStorytellerPageAdUseCase> provider5, ShouldUseGamRepositoryForAdsUseCaseFactory adsPortFactory, javax.inject.Provider<StoryAdsSource> provider6) {
        this.settingsProvider = provider;
        this.sessionProvider = provider2;
        this.cacheProvider = provider3;
        this.lookupProvider = provider4;
        this.storageProvider = provider5;
        this.adsPortFactory = adsPortFactory;
        this.bookmarkProvider = provider6;
    }

    @Override
    public final GetPageAdUseCase get() {
        // Arguments follow the constructor's parameter order (settings, no-ad, requester, page
        // check, page ad, GAM check, ads source), not the order the fields are declared in.
        return new GetPageAdUseCase(this.settingsProvider.get(), this.sessionProvider.get(), this.cacheProvider.get(), this.lookupProvider.get(), this.storageProvider.get(), this.adsPortFactory.get(), this.bookmarkProvider.get());
    }
}
