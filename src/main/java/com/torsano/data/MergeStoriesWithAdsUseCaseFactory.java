package com.torsano.data;

import dagger.internal.Factory;

/**
 * Provides a new {@link MergeStoriesWithAdsUseCase} for dependency injection. Takes no dependencies, so one shared
 * INSTANCE serves every component.
 */
public final class MergeStoriesWithAdsUseCaseFactory implements Factory<MergeStoriesWithAdsUseCase> {
  public static final MergeStoriesWithAdsUseCaseFactory INSTANCE = new MergeStoriesWithAdsUseCaseFactory();

  /**
   * Every call returns a fresh use case.
   */
  @Override
  public MergeStoriesWithAdsUseCase get() {
    return new MergeStoriesWithAdsUseCase();
  }
}
