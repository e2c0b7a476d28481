package com.torsano.domain.clips;

import dagger.internal.Factory;

/**
 * Provides a new {@link MergeClipsWithAdsUseCase} instance for dependency injection.
 */
public final class MergeClipsWithAdsUseCaseFactory implements Factory<MergeClipsWithAdsUseCase> {
  /**
   * Takes no dependencies. Every call returns a fresh MergeClipsWithAdsUseCase.
   */
  @Override
  public MergeClipsWithAdsUseCase get() {
    return new MergeClipsWithAdsUseCase();
  }

}
