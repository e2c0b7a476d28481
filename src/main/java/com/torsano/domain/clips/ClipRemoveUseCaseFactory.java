/*
 * Dagger factory that builds a ClipRemoveUseCase from the injected clips repository provider.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipRemoveUseCase} from the clips port.
 */
public final class ClipRemoveUseCaseFactory implements Factory<ClipRemoveUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipRemoveUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipRemoveUseCase get() {
    // Each call asks the provider for the repository again and returns a new ClipRemoveUseCase.
    return new ClipRemoveUseCase(clipPortProvider.get());
  }
}
