package com.torsano.domain.usecases.interactions;

import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoriesSourceFactory implements Factory<StoriesSource> {
    public final Provider<StoryStatusRepository> storiesProvider;

    public StoriesSourceFactory(Provider<StoryStatusRepository> provider) {
        this.storiesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final StoriesSource get() {
        // A new StoriesSource per get(), so MarkPageAsReadUseCaseFactory gets a fresh one each time.
        return new StoriesSource(this.storiesProvider.get());
    }
}
