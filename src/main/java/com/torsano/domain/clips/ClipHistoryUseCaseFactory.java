package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipHistoryUseCase} from the clips port.
 */
public final class ClipHistoryUseCaseFactory implements Factory<ClipHistoryUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipHistoryUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipHistoryUseCase. No instance is cached.
   */
  @Override
  public ClipHistoryUseCase get() {
    return new ClipHistoryUseCase(clipPortProvider.get());
  }
}
