package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SetSearchQueryUseCase} from the clips port.
 */
public final class SetSearchQueryUseCaseFactory implements Factory<SetSearchQueryUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public SetSearchQueryUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new SetSearchQueryUseCase. No instance is cached.
   */
  @Override
  public SetSearchQueryUseCase get() {
    return new SetSearchQueryUseCase(clipPortProvider.get());
  }
}
