/*
 * Supplies MarkClipAsViewedUseCase instances for dependency injection by pairing a LogcatLogger
 * with a StoryStatusRepository. Both come from javax.inject providers that are read once per
 * get().
 */
package com.torsano.domain.usecases.interactions;

import com.torsano.data.platform.LogcatLogger;
import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;

public final class MarkClipAsViewedUseCaseFactory implements Factory<MarkClipAsViewedUseCase> {
    public final javax.inject.Provider<LogcatLogger> platformProvider;
    public final javax.inject.Provider<StoryStatusRepository> storiesProvider;

    /**
     * Parameters, fields and constructor arguments keep one order, logger then status repository.
     * The two types differ, so a swapped assignment does not compile.
     */
    public MarkClipAsViewedUseCaseFactory(javax.inject.Provider<LogcatLogger> provider, javax.inject.Provider<StoryStatusRepository> provider2) {
        this.platformProvider = provider;
        this.storiesProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final MarkClipAsViewedUseCase get() {
        // The LogcatLogger goes first and the StoryStatusRepository second; the field names only
        // loosely describe these types.
        return new MarkClipAsViewedUseCase(this.platformProvider.get(), this.storiesProvider.get());
    }
}
