/*
 * Dagger factory that creates a new MarkStorySwipedUseCase on each get(), passing it the
 * StoryStatusRepository its provider returns.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MarkStorySwipedUseCaseFactory implements Factory<MarkStorySwipedUseCase> {
    public final Provider<StoryStatusRepository> storiesProvider;

    public MarkStorySwipedUseCaseFactory(Provider<StoryStatusRepository> provider) {
        this.storiesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final MarkStorySwipedUseCase get() {
        // Whether use cases share one repository depends on what the provider returns.
        return new MarkStorySwipedUseCase(this.storiesProvider.get());
    }
}
