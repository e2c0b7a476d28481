package com.torsano.domain.usecases.interactions;

import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveQuizAnswerUseCaseFactory implements Factory<SaveQuizAnswerUseCase> {
    public final Provider<StoryStatusRepository> storiesProvider;

    public SaveQuizAnswerUseCaseFactory(Provider<StoryStatusRepository> provider) {
        this.storiesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final SaveQuizAnswerUseCase get() {
        // A new SaveQuizAnswerUseCase per get(); the provider decides whether the repository is shared.
        return new SaveQuizAnswerUseCase(this.storiesProvider.get());
    }
}
