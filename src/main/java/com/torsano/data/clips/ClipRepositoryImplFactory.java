/*
 * Dependency-injection factory for ClipRepositoryImpl that keeps ten raw Providers. On each get()
 * it resolves them and passes the results, cast to the constructor's parameter types, to a new
 * repository. The Factory is typed but the Providers are raw, so a mis-wired provider shows up
 * only as a ClassCastException in get(). Several field names do not match the type they are cast
 * to.
 */
package com.torsano.data.clips;

import android.content.Context;

import com.torsano.data.ads.StorytellerDelegateProvider;
import com.torsano.data.clips.ports.ClipsInMemoryDataSource;
import com.torsano.data.clips.ports.ClipsPort;
import com.torsano.data.clips.ports.SubtitleSource;
import com.torsano.data.platform.LogcatLogger;
import com.torsano.data.stories.StoryStatusRepository;
import com.torsano.ui.common.StoryRepoDelegate;
import com.torsano.ui.di.provider.MainDispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates the {@link ClipRepositoryImpl} (the clips port of one data-source scope) from its ten
 * dependencies.
 */
public final class ClipRepositoryImplFactory implements Factory<ClipRepositoryImpl> {
    /**
     * Cast to SubtitleSource, the first argument.
     */
    public final Provider remoteSourceProvider;
    public final Provider inMemoryProvider;
    /**
     * Cast to ClipsPort, the third argument.
     */
    public final Provider prefsProvider;
    public final Provider delegateProvider;
    /**
     * Cast to LogcatLogger, the fifth argument.
     */
    public final Provider platformProvider;
    /**
     * Cast to StoryRepoDelegate, the sixth argument.
     */
    public final Provider storyRepoFlowProvider;
    public final Provider ioDispatcherProvider;
    /**
     * Yields a MainDispatcherProvider object that is passed on as it is, unlike
     * ioDispatcherProvider, which yields the CoroutineDispatcher itself.
     */
    public final Provider mainDispatcherProvider;
    public final Provider contextProvider;
    public final Provider statusRepoProvider;

    /**
     * Stores the providers without resolving any of them, so no repository dependency exists until
     * get().
     */
    public ClipRepositoryImplFactory(Provider remoteSourceProvider, Provider inMemoryProvider, Provider prefsProvider, Provider delegateProvider, Provider platformProvider, Provider storyRepoFlowProvider, Provider ioDispatcherProvider, Provider mainDispatcherProvider, Provider contextProvider, Provider statusRepoProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.inMemoryProvider = inMemoryProvider;
        this.prefsProvider = prefsProvider;
        this.delegateProvider = delegateProvider;
        this.platformProvider = platformProvider;
        this.storyRepoFlowProvider = storyRepoFlowProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.contextProvider = contextProvider;
        this.statusRepoProvider = statusRepoProvider;
    }

    /**
     * Resolves every provider in constructor order and returns a new repository. No instance is
     * cached here.
     */
    @Override
    public ClipRepositoryImpl get() {
        // The argument order follows the ClipRepositoryImpl constructor. Whether two repositories
        // share an in-memory source or a dispatcher depends on what each provider returns.
        return new ClipRepositoryImpl(
            (SubtitleSource) remoteSourceProvider.get(),
            (ClipsInMemoryDataSource) inMemoryProvider.get(),
            (ClipsPort) prefsProvider.get(),
            (StorytellerDelegateProvider) delegateProvider.get(),
            (LogcatLogger) platformProvider.get(),
            (StoryRepoDelegate) storyRepoFlowProvider.get(),
            (CoroutineDispatcher) ioDispatcherProvider.get(),
            (MainDispatcherProvider) mainDispatcherProvider.get(),
            (Context) contextProvider.get(),
            (StoryStatusRepository) statusRepoProvider.get());
    }
}
