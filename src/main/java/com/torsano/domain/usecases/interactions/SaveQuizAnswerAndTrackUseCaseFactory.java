/*
 * Dagger factory that composes a SaveQuizAnswerAndTrackUseCase from a SaveQuizAnswerUseCase and an
 * AnalyticsSink, both taken from their providers on each get().
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.domain.usecases.analytics.AnalyticsSink;

import dagger.internal.Factory;

public final class SaveQuizAnswerAndTrackUseCaseFactory implements Factory<SaveQuizAnswerAndTrackUseCase> {
    /**
     * Supplies the SaveQuizAnswerUseCase, the first constructor argument.
     */
    public final javax.inject.Provider<SaveQuizAnswerUseCase> storyProvider;
    public final javax.inject.Provider<AnalyticsSink> analyticsProvider;

    public SaveQuizAnswerAndTrackUseCaseFactory(javax.inject.Provider<SaveQuizAnswerUseCase> provider, javax.inject.Provider<AnalyticsSink> provider2) {
        this.storyProvider = provider;
        this.analyticsProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final SaveQuizAnswerAndTrackUseCase get() {
        // Argument order follows the parameter types: the quiz use case first, the analytics sink
        // second.
        return new SaveQuizAnswerAndTrackUseCase(this.storyProvider.get(), this.analyticsProvider.get());
    }
}
