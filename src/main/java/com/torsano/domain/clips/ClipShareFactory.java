/*
 * Each get() takes the clips repository from the provider at that moment and wraps it in a new
 * ClipShareUseCase; the factory holds only the provider, never a use case.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipShareUseCase} from the clips port.
 */
public final class ClipShareFactory implements Factory<ClipShareUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipShareFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipShareUseCase get() {
    return new ClipShareUseCase(clipPortProvider.get());
  }
}
