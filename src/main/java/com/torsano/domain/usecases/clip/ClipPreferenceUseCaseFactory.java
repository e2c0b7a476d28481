/*
 * Dagger factory creating a ClipPreferenceUseCase around a PreferenceService taken from its
 * provider.
 */
package com.torsano.domain.usecases.clip;

import com.torsano.data.storage.PreferenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipPreferenceUseCaseFactory implements Factory<ClipPreferenceUseCase> {

    public final Provider<PreferenceService> storageProvider;

    public ClipPreferenceUseCaseFactory(Provider<PreferenceService> provider) {
        this.storageProvider = provider;
    }

    @Override
    public final ClipPreferenceUseCase get() {
        // The provider is asked on every call, and a new use case is returned each time.
        return new ClipPreferenceUseCase(this.storageProvider.get());
    }
}
