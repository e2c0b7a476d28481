/*
 * Dagger factory that builds a ShouldRequestAdForPageUseCase from four providers: an ads
 * repository, a StoryPagerViewModel, settings and a ValueHolder. Each get() reads all four again,
 * so every call yields a new use case.
 */
package com.torsano.domain.usecases.data;

import com.torsano.data.StoryAdsRepository;
import com.torsano.data.StoryPagerViewModel;
import com.torsano.data.ValueHolder;
import com.torsano.data.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldRequestAdForPageUseCaseFactory implements Factory<ShouldRequestAdForPageUseCase> {

    public final Provider<StoryAdsRepository> sourceProvider;
    public final Provider<StoryPagerViewModel> repositoryProvider;
    /**
     * Uses dagger.internal.Provider while the other three are javax.inject.Provider, and both
     * kinds are read through get().
     */
    public final dagger.internal.Provider<SettingsRepository> settingsProvider;
    public final Provider<ValueHolder> preferencesProvider;

    public ShouldRequestAdForPageUseCaseFactory(Provider<StoryAdsRepository> provider, Provider<StoryPagerViewModel> provider2, dagger.internal.Provider<SettingsRepository> provider3, Provider<ValueHolder> provider4) {
        this.sourceProvider = provider;
        this.repositoryProvider = provider2;
        this.settingsProvider = provider3;
        this.preferencesProvider = provider4;
    }

    @Override
    public final ShouldRequestAdForPageUseCase get() {
        // Argument order matches the constructor: source, view model, settings, value holder.
        return new ShouldRequestAdForPageUseCase(this.sourceProvider.get(), this.repositoryProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get());
    }
}
