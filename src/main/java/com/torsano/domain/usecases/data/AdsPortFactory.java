package com.torsano.domain.usecases.data;

import com.torsano.domain.ads.ports.AdsGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsPortFactory implements Factory<ShouldUseGamRepositoryForAdsUseCase> {
    public final Provider<AdsGateway> adsPortProvider;

    public AdsPortFactory(Provider<AdsGateway> provider) {
        this.adsPortProvider = provider;
    }

    @Override
    public final ShouldUseGamRepositoryForAdsUseCase get() {
        // Builds a new use case per call. ReadingListFactory and FeedLoaderFactory call this
        // directly from their own get().
        return new ShouldUseGamRepositoryForAdsUseCase(this.adsPortProvider.get());
    }
}
