/*
 * Dagger factory that resolves a GetPageAdUseCase and a GetStoryAdsUseCase from its providers and
 * combines them into a new AdUseCases on every get().
 */
package com.torsano.data;

import com.torsano.domain.usecases.data.GetPageAdUseCase;
import com.torsano.domain.usecases.data.GetStoryAdsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdUseCasesFactory implements Factory {
    public final Provider dataUseCase;
    public final Provider fetchUseCase;

    public AdUseCasesFactory(Provider pageAdUseCase, Provider storyAdsUseCase) {
        this.dataUseCase = pageAdUseCase;
        this.fetchUseCase = storyAdsUseCase;
    }

    @Override
    public final Object get() {
        // The first constructor argument must supply the page use case and the second the story
        // ads use case; swapping them makes these casts fail.
        GetPageAdUseCase getPageAdUseCase = (GetPageAdUseCase) this.dataUseCase.get();
        GetStoryAdsUseCase storyAdsUseCase = (GetStoryAdsUseCase) this.fetchUseCase.get();
        return new AdUseCases(getPageAdUseCase, storyAdsUseCase);
    }
}
