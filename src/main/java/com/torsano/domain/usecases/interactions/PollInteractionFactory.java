package com.torsano.domain.usecases.interactions;

import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollInteractionFactory implements Factory<PollInteraction> {
    public final Provider<StoryStatusRepository> storiesProvider;

    public PollInteractionFactory(Provider<StoryStatusRepository> provider) {
        this.storiesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final PollInteraction get() {
        // A new PollInteraction per get(), so SavePollAnswerAndTrackUseCaseFactory gets a fresh one each
        // time.
        return new PollInteraction(this.storiesProvider.get());
    }
}
