/*
 * Builds a DislikeCardsUseCase, fetching its repository from the stored remote source on each
 * call.
 */
package com.torsano.domain.usecases.card;

import com.torsano.domain.repository.CardRepository;
import com.torsano.remote.card.CardRemoteSource;

import dagger.internal.Factory;

public final class DislikeCardsUseCaseFactory implements Factory<DislikeCardsUseCase> {

    public final CardRemoteSource remoteProvider;

    public DislikeCardsUseCaseFactory(CardRemoteSource provider) {
        this.remoteProvider = provider;
    }

    @Override
    public final DislikeCardsUseCase get() {
        // The cast to CardRepository throws ClassCastException when get() returns an unrelated
        // type.
        return new DislikeCardsUseCase((CardRepository) this.remoteProvider.get());
    }
}
