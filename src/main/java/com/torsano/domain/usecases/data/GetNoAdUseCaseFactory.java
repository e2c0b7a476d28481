package com.torsano.domain.usecases.data;

import dagger.internal.Factory;

/**
 * Provides a new {@link GetNoAdUseCase} for dependency injection. Takes no dependencies, so one shared
 * INSTANCE serves every component.
 */
public final class GetNoAdUseCaseFactory implements Factory<GetNoAdUseCase> {
  public static final GetNoAdUseCaseFactory INSTANCE = new GetNoAdUseCaseFactory();

  /**
   * Every call returns a fresh use case.
   */
  @Override
  public GetNoAdUseCase get() {
    return new GetNoAdUseCase();
  }
}
