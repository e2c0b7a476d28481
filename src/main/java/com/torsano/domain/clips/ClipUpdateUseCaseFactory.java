/*
 * Dagger factory that creates a ClipUpdateUseCase around the clips repository from its provider.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipUpdateUseCase} from the clips port.
 */
public final class ClipUpdateUseCaseFactory implements Factory<ClipUpdateUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipUpdateUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipUpdateUseCase get() {
    // Each call asks the provider for the repository again and wraps it in a new
    // ClipUpdateUseCase.
    return new ClipUpdateUseCase(clipPortProvider.get());
  }
}
