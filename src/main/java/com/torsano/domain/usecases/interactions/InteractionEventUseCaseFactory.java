/*
 * Supplies InteractionEventUseCase instances for dependency injection around an InteractionService
 * from a dagger.internal provider. MarkPageAsReadUseCaseFactory holds this factory itself and
 * calls get() directly, so each MarkPageAsReadUseCase receives its own InteractionEventUseCase.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.data.interactions.InteractionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InteractionEventUseCaseFactory implements Factory<InteractionEventUseCase> {
    public final Provider<InteractionService> interactionsProvider;

    public InteractionEventUseCaseFactory(Provider<InteractionService> provider) {
        this.interactionsProvider = provider;
    }

    @Override // javax.inject.Provider
    public final InteractionEventUseCase get() {
        // A new InteractionEventUseCase per get(), built around whatever the provider returns.
        return new InteractionEventUseCase(this.interactionsProvider.get());
    }
}
