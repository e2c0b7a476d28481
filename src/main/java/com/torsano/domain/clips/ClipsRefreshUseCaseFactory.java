/*
 * Dagger factory building a ClipsRefreshUseCase from the injected clips repository.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates {@link ClipsRefreshUseCase} from the clips port.
 */
public final class ClipsRefreshUseCaseFactory implements Factory<ClipsRefreshUseCase> {
  /**
   * Typed with Dagger's internal Provider, so a plain javax.inject.Provider cannot be passed to
   * the constructor.
   */
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipsRefreshUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipsRefreshUseCase get() {
    // Every call resolves the provider anew and returns a separate ClipsRefreshUseCase.
    return new ClipsRefreshUseCase(clipPortProvider.get());
  }
}
