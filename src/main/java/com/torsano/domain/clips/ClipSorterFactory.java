package com.torsano.domain.clips;

import com.torsano.data.stories.StoryStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipSorter} from the story status repository.
 */
public final class ClipSorterFactory implements Factory<ClipSorter> {
  public final Provider<StoryStatusRepository> statusRepoProvider;

  public ClipSorterFactory(Provider<StoryStatusRepository> statusRepoProvider) {
    this.statusRepoProvider = statusRepoProvider;
  }

  /**
   * Resolves the status repository on every call and returns a new ClipSorter. No instance is
   * cached.
   */
  @Override
  public ClipSorter get() {
    return new ClipSorter(statusRepoProvider.get());
  }
}
