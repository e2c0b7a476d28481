/*
 * Dagger factory that builds a ClipSkipUseCase from two injected providers: the in-memory clips
 * data source and a ClipDeleteUseCase.
 */
package com.torsano.domain.clips;

import com.torsano.data.clips.ports.ClipsInMemoryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipSkipUseCase} with [ClipsInMemoryDataSource] and [ClipDeleteUseCase].
 */
public final class ClipSkipUseCaseFactory implements Factory<ClipSkipUseCase> {
    public final Provider<ClipsInMemoryDataSource> clipPortProvider;
    public final Provider<ClipDeleteUseCase> clipCacheProvider;

    public ClipSkipUseCaseFactory(final Provider<ClipsInMemoryDataSource> clipPortProvider,
        final Provider<ClipDeleteUseCase> clipCacheProvider) {
        this.clipPortProvider = clipPortProvider;
        this.clipCacheProvider = clipCacheProvider;
    }

    @Override
    public ClipSkipUseCase get() {
        // Both providers are resolved on each call and passed in constructor order, data source
        // first and delete use case second, so every ClipSkipUseCase is a new object.
        return new ClipSkipUseCase(clipPortProvider.get(), clipCacheProvider.get());
    }
}
