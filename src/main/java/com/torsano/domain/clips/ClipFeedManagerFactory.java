/*
 * Gives Dagger a new ClipFeedManager on each get(), built from six providers kept as public final
 * fields that the constructor sets once.
 */
package com.torsano.domain.clips;

import com.torsano.data.clips.ports.ClipsInMemoryDataSource;
import com.torsano.data.platform.LogcatLogger;
import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ClipFeedManager with its dependencies for DI.
 */
public final class ClipFeedManagerFactory implements Factory<ClipFeedManager> {
  public final Provider<LogcatLogger> platformProvider;
  public final Provider<ClipsInMemoryDataSource> clipSourceProvider;
  public final Provider<ClipDeleteUseCase> historyProvider;
  /**
   * Unlike the other five fields, this one is typed as Dagger's internal Provider, and get()
   * resolves it in the same way.
   */
  public final dagger.internal.Provider<ClipDeleteByExternalIdUseCase> bookmarkProvider;
  public final Provider<ClipsRefreshUseCase> settingsProvider;
  public final Provider<StoryStatusRepository> storyProvider;

  public ClipFeedManagerFactory(Provider<LogcatLogger> platformProvider,
      Provider<ClipsInMemoryDataSource> clipSourceProvider, Provider<ClipDeleteUseCase> historyProvider,
      dagger.internal.Provider<ClipDeleteByExternalIdUseCase> bookmarkProvider,
      Provider<ClipsRefreshUseCase> settingsProvider, Provider<StoryStatusRepository> storyProvider) {
    this.platformProvider = platformProvider;
    this.clipSourceProvider = clipSourceProvider;
    this.historyProvider = historyProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.settingsProvider = settingsProvider;
    this.storyProvider = storyProvider;
  }

  @Override
  public ClipFeedManager get() {
    // Resolves all six providers in field order and passes them in that order, which has to follow
    // the ClipFeedManager constructor's parameter order. Whether managers share a dependency
    // depends on the scope of each provider, not on this factory.
    return new ClipFeedManager(platformProvider.get(), clipSourceProvider.get(), historyProvider.get(),
        bookmarkProvider.get(), settingsProvider.get(), storyProvider.get());
  }
}
