/*
 * Builds a LikeCardsUseCase from the repository obtained through the stored remote source.
 */
package com.torsano.domain.usecases.card;

import com.torsano.domain.repository.CardRepository;
import com.torsano.remote.card.CardRemoteSource;

import dagger.internal.Factory;

public final class CardLookupUseCaseFactory implements Factory<LikeCardsUseCase> {

    public final CardRemoteSource remoteProvider;

    public CardLookupUseCaseFactory(CardRemoteSource provider) {
        this.remoteProvider = provider;
    }

    @Override
    public final LikeCardsUseCase get() {
        // The result of get() is cast to CardRepository, and any other type fails with
        // ClassCastException.
        return new LikeCardsUseCase((CardRepository) this.remoteProvider.get());
    }
}
