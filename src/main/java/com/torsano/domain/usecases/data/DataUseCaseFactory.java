/*
 * Dagger factory that builds a new DataUseCase on each get() from a SettingsRepository and a
 * StoryPagerViewModel, each pulled from its provider at call time.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryPagerViewModel;
import com.torsano.data.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataUseCaseFactory implements Factory<DataUseCase> {
    public final javax.inject.Provider<StoryPagerViewModel> storiesSourceProvider;
    /**
     * Holds the SettingsRepository provider, the first argument passed to DataUseCase; the two
     * fields use different Provider interfaces.
     */
    public final Provider<SettingsRepository> storyUseCaseProvider;

    public DataUseCaseFactory(Provider<SettingsRepository> provider, javax.inject.Provider<StoryPagerViewModel> provider2) {
        this.storyUseCaseProvider = provider;
        this.storiesSourceProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final DataUseCase get() {
        return new DataUseCase(this.storyUseCaseProvider.get(), this.storiesSourceProvider.get());
    }
}
