/*
 * Dagger factory that builds a new StoryStorageUseCase on each get() around the
 * InMemoryClipLikeService its provider returns.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.data.stories.InMemoryClipLikeService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoryStorageUseCaseFactory implements Factory<StoryStorageUseCase> {
    public final Provider<InMemoryClipLikeService> storageProvider;

    public StoryStorageUseCaseFactory(Provider<InMemoryClipLikeService> provider) {
        this.storageProvider = provider;
    }

    @Override // javax.inject.Provider
    public final StoryStorageUseCase get() {
        // Whether every use case sees the same in-memory service depends on what the provider
        // returns.
        return new StoryStorageUseCase(this.storageProvider.get());
    }
}
