/*
 * Dagger factory that builds an AttributeUseCase by pulling a repository and a coroutine scope
 * from its two providers.
 */
package com.torsano.domain.usecases.attributes;

import com.torsano.domain.repositories.AttributeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AttributeUseCaseFactory implements Factory<AttributeUseCase> {

    public final Provider<AttributeRepository> repositoryProvider;
    public final Provider<CoroutineScope> scopeProvider;

    public AttributeUseCaseFactory(Provider<AttributeRepository> repositoryProvider, Provider<CoroutineScope> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final AttributeUseCase get() {
        // Both providers are queried on every call and nothing is cached here, so each get()
        // returns a new AttributeUseCase.
        return new AttributeUseCase(this.repositoryProvider.get(), this.scopeProvider.get());
    }
}
