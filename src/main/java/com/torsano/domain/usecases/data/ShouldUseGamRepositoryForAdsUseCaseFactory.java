package com.torsano.domain.usecases.data;

import com.torsano.domain.ads.ports.AdsGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShouldUseGamRepositoryForAdsUseCaseFactory implements Factory<ShouldUseGamRepositoryForAdsUseCase> {
    public final Provider<AdsGateway> adsPortProvider;

    public ShouldUseGamRepositoryForAdsUseCaseFactory(Provider<AdsGateway> provider) {
        this.adsPortProvider = provider;
    }

    @Override
    public final ShouldUseGamRepositoryForAdsUseCase get() {
        // Builds a new use case per call. GetPageAdUseCaseFactory and GetStoryAdsUseCaseFactory call this
        // directly from their own get().
        return new ShouldUseGamRepositoryForAdsUseCase(this.adsPortProvider.get());
    }
}
