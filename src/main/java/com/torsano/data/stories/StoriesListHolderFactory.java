package com.torsano.data.stories;

import dagger.internal.Factory;

/**
 * Provides a new {@link StoriesListHolder} for dependency injection. Takes no dependencies, so one
 * shared INSTANCE serves every component.
 */
public final class StoriesListHolderFactory implements Factory<StoriesListHolder> {
  public static final StoriesListHolderFactory INSTANCE = new StoriesListHolderFactory();

  /**
   * Every call returns a fresh holder.
   */
  @Override
  public StoriesListHolder get() {
    return new StoriesListHolder();
  }
}
