package com.torsano.domain.clips;

import dagger.internal.Factory;

/**
 * Provides a new {@link GetSortedClipsForFirstPageUseCase} for dependency injection. Takes no dependencies, so one shared
 * INSTANCE serves every component.
 */
public final class GetSortedClipsForFirstPageUseCaseFactory implements Factory<GetSortedClipsForFirstPageUseCase> {
  public static final GetSortedClipsForFirstPageUseCaseFactory INSTANCE = new GetSortedClipsForFirstPageUseCaseFactory();

  /**
   * Every call returns a fresh use case.
   */
  @Override
  public GetSortedClipsForFirstPageUseCase get() {
    return new GetSortedClipsForFirstPageUseCase();
  }
}
