package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link MarkGlobalInstanceUseCase} from the clips port.
 */
public final class MarkGlobalInstanceUseCaseFactory implements Factory<MarkGlobalInstanceUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public MarkGlobalInstanceUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new MarkGlobalInstanceUseCase. No instance is cached.
   */
  @Override
  public MarkGlobalInstanceUseCase get() {
    return new MarkGlobalInstanceUseCase(clipPortProvider.get());
  }
}
