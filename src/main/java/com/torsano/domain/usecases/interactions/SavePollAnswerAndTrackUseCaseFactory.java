/*
 * Supplies SavePollAnswerAndTrackUseCase instances for dependency injection by combining a
 * PollInteraction with an AnalyticsSink.
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.domain.usecases.analytics.AnalyticsSink;

import dagger.internal.Factory;

public final class SavePollAnswerAndTrackUseCaseFactory implements Factory<SavePollAnswerAndTrackUseCase> {
    public final javax.inject.Provider<AnalyticsSink> analyticsProvider;
    /**
     * Holds PollInteractionFactory itself, so each get() wraps a newly built PollInteraction.
     */
    public final PollInteractionFactory storyUseCase;

    /**
     * Takes the PollInteractionFactory first and the analytics provider second; get() passes their
     * results in that same order.
     */
    public SavePollAnswerAndTrackUseCaseFactory(PollInteractionFactory storiesQueryFactory, javax.inject.Provider<AnalyticsSink> provider) {
        this.storyUseCase = storiesQueryFactory;
        this.analyticsProvider = provider;
    }

    @Override // javax.inject.Provider
    public final SavePollAnswerAndTrackUseCase get() {
        // Each call also reads the StoryStatusRepository provider through
        // PollInteractionFactory.get().
        return new SavePollAnswerAndTrackUseCase(this.storyUseCase.get(), this.analyticsProvider.get());
    }
}
