package com.torsano.domain.usecases.interactions;

import com.torsano.domain.usecases.analytics.AnalyticsSink;

import dagger.internal.Factory;

public final class AnalyticsInteractionFactory implements Factory<SavePollAnswerAndTrackUseCase> {
    public final javax.inject.Provider<AnalyticsSink> analyticsProvider;
    /**
     * Holds StoriesQueryFactory itself, so each get() wraps a newly built PollInteraction.
     */
    public final StoriesQueryFactory storyUseCase;

    public AnalyticsInteractionFactory(StoriesQueryFactory storiesQueryFactory, javax.inject.Provider<AnalyticsSink> provider) {
        this.storyUseCase = storiesQueryFactory;
        this.analyticsProvider = provider;
    }

    @Override // javax.inject.Provider
    public final SavePollAnswerAndTrackUseCase get() {
        return new SavePollAnswerAndTrackUseCase(this.storyUseCase.get(), this.analyticsProvider.get());
    }
}
