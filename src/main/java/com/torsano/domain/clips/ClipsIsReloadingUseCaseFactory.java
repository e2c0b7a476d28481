package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipsIsReloadingUseCase} from the clips port.
 */
public final class ClipsIsReloadingUseCaseFactory implements Factory<ClipsIsReloadingUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipsIsReloadingUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipsIsReloadingUseCase. No instance is
   * cached.
   */
  @Override
  public ClipsIsReloadingUseCase get() {
    return new ClipsIsReloadingUseCase(clipPortProvider.get());
  }
}
