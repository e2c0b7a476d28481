/*
 * Supplies MarkPageAsReadUseCase instances for dependency injection. Each get() builds an
 * InteractionEventUseCase and a StoriesSource through the held factories and reads a LogcatLogger
 * from a provider, then passes the three in that order.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.data.platform.LogcatLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MarkPageAsReadUseCaseFactory implements Factory<MarkPageAsReadUseCase> {
    /**
     * Holds sibling factories directly, so each get() builds a fresh InteractionEventUseCase and
     * StoriesSource rather than reusing them.
     */
    public final InteractionEventUseCaseFactory cardFactory;
    public final Provider<LogcatLogger> platformProvider;
    /**
     * This is a StoriesSourceFactory rather than a provider, despite its name. The StoriesSource
     * it builds supplies the status repository that markPageAsRead casts and saves.
     */
    public final StoriesSourceFactory interactionsProvider;

    public MarkPageAsReadUseCaseFactory(InteractionEventUseCaseFactory interactionEventFactory, Provider<LogcatLogger> provider, StoriesSourceFactory storiesSourceFactory) {
        this.cardFactory = interactionEventFactory;
        this.platformProvider = provider;
        this.interactionsProvider = storiesSourceFactory;
    }

    @Override // javax.inject.Provider
    public final MarkPageAsReadUseCase get() {
        return new MarkPageAsReadUseCase(this.cardFactory.get(), this.platformProvider.get(), this.interactionsProvider.get());
    }
}
