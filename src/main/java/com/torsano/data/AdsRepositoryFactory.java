/*
 * Dagger factory that assembles a StoryAdsTracker. Each get() resolves eight dependencies from its
 * providers and factory, casts each one to its concrete type and passes them to the tracker
 * constructor in a fixed order.
 */
package com.torsano.data;

import com.torsano.data.ads.AdsDataSource;
import com.torsano.data.ads.StorytellerDelegateProvider;
import com.torsano.data.platform.LogcatLogger;
import com.torsano.domain.ads.ports.AdsGateway;
import com.torsano.domain.ads.ports.AdsPort;
import com.torsano.domain.usecases.analytics.StoryAdsAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AdsRepositoryFactory implements Factory {
    public final Provider adsRepository;
    public final Provider adsCache;
    public final Provider platformService;
    public final Provider adPorts;
    public final Provider scope;
    public final Provider adPortsSecondary;
    public final javax.inject.Provider analyticsUseCase;
    public final Factory searchInputProvider;

    /**
     * Argument position decides each binding, not field name: the second argument goes to
     * platformService, the third to scope and the fourth to adsCache, so callers must match these
     * assignments.
     */
    public AdsRepositoryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, javax.inject.Provider provider7, Factory factory) {
        this.adsRepository = provider;
        this.platformService = provider2;
        this.scope = provider3;
        this.adsCache = provider4;
        this.adPorts = provider5;
        this.adPortsSecondary = provider6;
        this.analyticsUseCase = provider7;
        this.searchInputProvider = factory;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // These casts fix what each field must yield, for example adsRepository a
        // StorytellerDelegateProvider and adsCache an AdsDataSource; a mismatch fails with
        // ClassCastException.
        StorytellerDelegateProvider storytellerDelegateProvider = (StorytellerDelegateProvider) this.adsRepository.get();
        LogcatLogger loggingService = (LogcatLogger) this.platformService.get();
        CoroutineScope scope = (CoroutineScope) this.scope.get();
        AdsDataSource storytellerAdRemoteDataSource = (AdsDataSource) this.adsCache.get();
        AdsGateway gamRepositoryProvider = (AdsGateway) this.adPorts.get();
        AdsPort adsContextProvider = (AdsPort) this.adPortsSecondary.get();
        StoryAdsAnalyticsManager storyAdsAnalyticsManager = (StoryAdsAnalyticsManager) this.analyticsUseCase.get();
        SearchInputHolder searchInputHolder = (SearchInputHolder) this.searchInputProvider.get();
        // Arguments follow the tracker constructor's parameter order, which differs from the order
        // in which the fields were filled.
        return new StoryAdsTracker(storytellerDelegateProvider, loggingService, scope, storytellerAdRemoteDataSource, gamRepositoryProvider, adsContextProvider, storyAdsAnalyticsManager, searchInputHolder);
    }
}
