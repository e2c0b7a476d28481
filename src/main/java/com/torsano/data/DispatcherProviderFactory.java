package com.torsano.data;

import dagger.internal.Factory;

/**
 * Provides a new {@link MergeStoriesWithAdsUseCase} for dependency injection. Takes no dependencies, so one shared
 * INSTANCE serves every component.
 */
public final class DispatcherProviderFactory implements Factory<MergeStoriesWithAdsUseCase> {
  public static final DispatcherProviderFactory INSTANCE = new DispatcherProviderFactory();

  /**
   * Every call returns a fresh use case.
   */
  @Override
  public MergeStoriesWithAdsUseCase get() {
    return new MergeStoriesWithAdsUseCase();
  }
}
