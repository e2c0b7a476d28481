/*
 * Dagger factory that creates a new HomeUseCase on each get() from the HomeRepository its provider
 * supplies.
 */
package com.torsano.domain.usecases.home;

import com.torsano.domain.repository.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeUseCaseFactory implements Factory<HomeUseCase> {
    public final Provider<HomeRepository> repositoryProvider;

    public HomeUseCaseFactory(Provider<HomeRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public final HomeUseCase get() {
        // The repository is fetched at each get(), not when the factory is built.
        return new HomeUseCase(this.repositoryProvider.get());
    }
}
